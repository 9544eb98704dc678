// Stand-in for Firebase components' Provider.
package providers

fun interface ValueProvider { fun get(): Any? }

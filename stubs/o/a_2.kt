// Stand-in for androidx.arch.core's Function under its obfuscated name.
package o

interface a_2<I, O> { fun apply_2(t: I): O }

/*
 * A registered listener; a persistent one is never removed from its registry.
 */
package app.dispatch

class ListenerEntry(@JvmField val persistent: Boolean)

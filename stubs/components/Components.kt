/* Stand-in for Firebase components' deferred provider and lazy set (called members only).
 */
package components

import providers.ValueProvider

class DeferredProvider(var handler: DeferredHandler?, var delegate: Any?) {
    companion object {
        val EMPTY = Any()
    }

    /** Hears of the provider once it is provided. */
    fun interface DeferredHandler { fun handle(provider: ValueProvider) }
}

class DeferredSet(val values: MutableSet<Any?>?, val providers: MutableSet<ValueProvider>)

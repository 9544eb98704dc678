/* Stand-in for Firebase components' deferred provider and lazy set (called members only).
 */
package components

import providers.ValueProvider

class DeferredProvider(var handler: Any?, var delegate: Any?) {
    companion object {
        val EMPTY = Any()
    }
}

class DeferredSet(val values: MutableSet<Any?>?, val providers: MutableSet<ValueProvider>)

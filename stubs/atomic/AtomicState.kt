/* Stand-in for the coroutines library's atomic state cell: one volatile value and its updater.
 */
package atomic

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class AtomicState(@Volatile @JvmField var value: Any?) {
    companion object {
        @JvmField val updater: AtomicReferenceFieldUpdater<AtomicState, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(AtomicState::class.java, Any::class.java, "value")
    }
}

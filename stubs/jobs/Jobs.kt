/* Stand-in for kotlinx.coroutines' completable jobs (called members only): a source whose outcome
 * is known and a target that takes it.
 */
package jobs

interface AsyncSource {
    fun completedValue(): Any?
}

interface AsyncTarget {
    fun complete(value: Any?): Boolean
    fun cancel(cause: Throwable?)
    fun completeExceptionally(cause: Throwable): Boolean
}

/* Stand-in for WorkManager's Room database (called members only): the work-spec queries, their
 * database's invalidation tracker, its table validator and its live-data container.
 */
package androidx.work.impl

abstract class WorkDatabase_Impl {
    abstract fun x(): Queries

    interface Queries { val database: WorkDatabase_Impl; }

    abstract fun g(): Tracker

    interface Tracker {
        val validator: Validator
        val liveDataContainer: Container
    }

    fun interface Validator { fun validate(tables: Array<String>) }

    interface Container { val value: Any? }
}

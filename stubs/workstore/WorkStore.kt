/* Stand-in for WorkManager's work store (called members only): the tag query, the status mapper and
 * the callback of a tag observer.
 */
package workstore

import androidx.work.impl.WorkDatabase_Impl

class TagQuery(val tag: String, val queries: WorkDatabase_Impl.Queries, val kind: Int)

class WorkCallback(val tag: String, val kind: Int)

object WorkMappers {
    /** The mapper from work-spec rows to work infos, set by whoever provides it. */
    @JvmField var STATUS_MAPPER: Any? = null
}

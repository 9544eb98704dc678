/* Stand-in for the location plug-in's callback interfaces (a location fix and a task success), and
 * Play services' completion source, remote call and task source.
 */
package tasks

import android.location.Location
import com.google.android.gms.tasks.Task

interface LocationCallback { fun onLocation(location: Location) }

interface FailureCallback { fun onSuccess(task: Task<*>) }

/** A completion source whose task a caller completes. */
class CompletionSource { val task = com.google.android.gms.tasks.TaskCompletionSource<Any?>() }

interface RemoteInvocation { fun accept(locationClient: Any?, taskSource: Any?) }

interface TaskSource {
    val task: PendingTask

    interface PendingTask { fun finish() }
}

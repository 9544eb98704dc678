/* Stand-in for the location plug-in's callback interfaces: a location fix and a task success.
 */
package tasks

import android.location.Location
import com.google.android.gms.tasks.Task

interface LocationCallback { fun onLocation(location: Location) }

interface FailureCallback { fun onSuccess(task: Task<*>) }

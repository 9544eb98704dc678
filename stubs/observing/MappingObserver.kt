// Stand-in for WorkManager's mapping observer: the executor, lock, mapper and mediator it works with.
package observing

import androidx.lifecycle.B_2
import java.util.concurrent.Executor

class MappingObserver(val executor: Executor, val lock: Any, val mapper: Any?, val mediator: B_2)

// Stand-in for WorkManager's WorkManagerImpl (called members only): its database and task executor.
package workmanagement

import androidx.work.impl.WorkDatabase_Impl
import java.util.concurrent.Executor

interface WorkManagerFacade {
    val database: WorkDatabase_Impl
    val taskExecutor: Executor
}

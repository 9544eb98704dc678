/* Stand-in for ML Kit's background executor: each task runs on a new thread.
 */
package executors

import java.util.concurrent.Executor

enum class BackgroundExecutor : Executor {
    INSTANCE;

    override fun execute(command: Runnable) { Thread(command).start() }
}

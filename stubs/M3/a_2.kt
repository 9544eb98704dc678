/* Stand-in for ML Kit's MobileVisionBase under its obfuscated name: the closed flag (a), the task
 * queue (b) that runs a detection on the executor (d) and completes a task with its outcome, and
 * the cancellation source (c) whose token (b) goes with each task.
 */
package M3

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

abstract class a_2 {
    @JvmField val a = AtomicBoolean(false)
    @JvmField val b = TaskQueue()
    @JvmField val c = CancellationSource()
    @JvmField val d: Executor = Executors.newSingleThreadExecutor()

    /** Detects on one image and returns the detected items. */
    abstract fun detect(image: I3.a_2): Any?

    class TaskQueue {
        fun b(executor: Executor, call: Callable<*>, token: U2.n_2): Task<Any?> {
            val source = TaskCompletionSource<Any?>()
            executor.execute {
                try {
                    source.setResult(call.call())
                } catch (e: Exception) {
                    source.setException(e)
                }
            }
            return source.task
        }
    }

    class CancellationSource {
        val b: U2.n_2 = object : U2.n_2 {}
    }
}

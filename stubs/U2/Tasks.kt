/* Stand-in for Play services tasks under obfuscated names: the failure listener (f_2), the
 * main-thread executor (m_2.a) and the cancellation token (n_2).
 */
package U2

import com.google.android.gms.tasks.TaskExecutors
import java.util.concurrent.Executor

fun interface f_2 {
    fun u(e: Exception)
}

object m_2 {
    @JvmField val a: Executor = TaskExecutors.MAIN_THREAD
}

interface n_2

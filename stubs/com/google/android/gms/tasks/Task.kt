/* Stand-in for Google Play services' Task API: a Task completed once with a result or an exception,
 * whose success, failure and completion listeners run on the given executor (the main thread when
 * none is given), and the TaskCompletionSource and Tasks helpers that make one.
 */
package com.google.android.gms.tasks

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

fun interface OnSuccessListener<T> { fun onSuccess(result: T) }
fun interface OnFailureListener { fun onFailure(e: Exception) }

class Task<T> {
    private val listeners = ArrayList<Pair<Executor, (Task<T>) -> Unit>>()
    var isComplete = false
        private set
    var exception: Exception? = null
        private set
    private var value: T? = null

    val isSuccessful: Boolean get() = isComplete && exception == null
    /**
     * Before completion this returns null, while the real Task throws IllegalStateException; a
     * failure comes wrapped in a plain RuntimeException, not RuntimeExecutionException.
     */
    val result: T? get() = exception?.let { throw RuntimeException(it) } ?: value

    fun addOnSuccessListener(executor: Executor, listener: OnSuccessListener<in T>): Task<T> =
        listen(executor) { if (it.isSuccessful) @Suppress("UNCHECKED_CAST") listener.onSuccess(it.value as T) }

    fun addOnSuccessListener(listener: OnSuccessListener<in T>): Task<T> = addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener)

    fun addOnFailureListener(executor: Executor, listener: OnFailureListener): Task<T> =
        listen(executor) { t -> t.exception?.let { listener.onFailure(it) } }

    fun addOnFailureListener(listener: OnFailureListener): Task<T> = addOnFailureListener(TaskExecutors.MAIN_THREAD, listener)

    fun addOnCompleteListener(listener: tasks.FailureCallback): Task<T> = listen(TaskExecutors.MAIN_THREAD) { listener.onSuccess(it) }

    private fun listen(executor: Executor, action: (Task<T>) -> Unit): Task<T> {
        val now = synchronized(this) {
            if (!isComplete) listeners.add(executor to action)
            isComplete
        }
        if (now) executor.execute { action(this) }
        return this
    }

    internal fun finish(result: T?, error: Exception?): Boolean {
        val pending = synchronized(this) {
            if (isComplete) return false
            value = result
            exception = error
            isComplete = true
            ArrayList(listeners).also { listeners.clear() }
        }
        pending.forEach { (executor, action) -> executor.execute { action(this) } }
        return true
    }
}

object TaskExecutors {
    private val mainHandler = Handler(Looper.getMainLooper())
    @JvmField val MAIN_THREAD: Executor = Executor { mainHandler.post(it) }
}

class TaskCompletionSource<T> {
    val task = Task<T>()
    fun setResult(result: T?) { check(task.finish(result, null)) { "Task is already complete" } }
    fun setException(e: Exception) { check(task.finish(null, e)) { "Task is already complete" } }
}

object Tasks {
    fun <T> forResult(result: T?): Task<T> = Task<T>().also { it.finish(result, null) }
    fun <T> forException(e: Exception): Task<T> = Task<T>().also { it.finish(null, e) }
}

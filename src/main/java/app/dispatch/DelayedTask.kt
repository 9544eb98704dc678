/*
 * A task posted with a delay: when it runs, it runs the callback it was made for.
 */
package app.dispatch

class DelayedTask(private val callback: Runnable) : Runnable {
    override fun run() {
        callback.run()
    }
}

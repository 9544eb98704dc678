/*
 * The callback of a dispatched background worker's timeout: when it fires, the worker's
 * completer gets a FailureResult.
 */
package app.dispatch

import dev.fluttercommunity.workmanager.BackgroundWorker
import workresult.FailureResult

class DispatchCallback(val kind: Int, private val worker: BackgroundWorker) : Runnable {
    override fun run() {
        worker.m?.complete(FailureResult())
    }
}

/* Stand-in for the workmanager plug-in's BackgroundWorker (called members only): its context, work
 * parameters and input data, Flutter API, engine, plug-in, handler, timeout and completer.
 */
package dev.fluttercommunity.workmanager

import android.content.Context
import android.os.Handler
import engine.BackgroundEngine
import scheduling.TimeoutTask
import workmanager.pigeon.WorkmanagerFlutterApi
import workplugin.WorkerPlugin
import java.util.concurrent.CompletableFuture

interface BackgroundWorker {
    val a: Context
    val e: Parameters
    var f: WorkmanagerFlutterApi?
    val g: Any?
    val h_2: Handler
    var i: BackgroundEngine?
    var j: TimeoutTask?
    var l: WorkerPlugin?
    val m: CompletableFuture<Any?>?

    interface Parameters { val b: InputData }

    interface InputData {
        val a: Map<String, Any?>
        fun a(key: String): Any?
    }
}

/* Stand-in for the Flutter engine that a background worker starts (a host program, not rebuilt):
 * its plug-in registry, its Dart executor, and the message dispatcher that routes each channel's
 * messages to the handler set for it (the Dart side here) and answers null when none is set.
 */
package engine

import android.content.Context
import dartcall.CallbackEntry
import channels.MessageHandler
import channels.QueueOptions
import platform.ReplyCallback
import plugins.EnginePlugin
import queues.TaskQueue
import java.nio.ByteBuffer

class BackgroundEngine(val context: Context) {
    val pluginRegistry = PluginRegistry()
    val dartExecutor = DartExecutor()

    class PluginRegistry { val plugins = HashMap<Class<*>, EnginePlugin>() }

    class DartExecutor {
        val messenger: Any get() = throw UnsupportedOperationException("The Flutter engine is not part of this build")
        fun executeCallback(entry: CallbackEntry): Unit = throw UnsupportedOperationException("The Flutter engine is not part of this build")
    }
}

class MessageDispatcher {
    private val handlers = HashMap<String?, MessageHandler>()

    fun attachHandler(channel: String?, handler: MessageHandler?, queue: TaskQueue?) {
        if (handler == null) handlers.remove(channel) else handlers[channel] = handler
    }

    fun dispatch(channel: String?, message: ByteBuffer?, reply: ReplyCallback?) {
        val handler = handlers[channel]
        if (handler == null) reply?.success(null) else handler.onMessage(message, reply ?: ReplyCallback {})
    }

    fun makeQueue(options: QueueOptions?): TaskQueue =
        throw UnsupportedOperationException("The Flutter engine is not part of this build")
}

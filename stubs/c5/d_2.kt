/*
 * Stand-in for the Flutter engine's activity (FlutterActivity) under its obfuscated name. The
 * engine is a host program and is not rebuilt: this base class registers the app's plug-ins (the
 * default Firebase app) and keeps a plain channel registry that routes method calls by channel name
 * to their handlers and lets a listener open an event stream.
 */
package c5

import android.app.Activity
import android.os.Bundle
import n5.q
import platform.MethodCallData
import platform.MethodCallHandler
import platform.MethodResult

open class d_2 : Activity() {
    private val methodHandlers = HashMap<String, MethodCallHandler>()
    private val streamListeners = HashMap<String, (q?) -> Unit>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        d3.g_2.a(this)
    }

    fun setMethodCallHandler(channel: String, handler: MethodCallHandler) {
        methodHandlers[channel] = handler
    }

    /** The listener gets the sink when the stream is listened to, and null when it is cancelled. */
    fun setStreamHandler(channel: String, listener: (q?) -> Unit) {
        streamListeners[channel] = listener
    }

    /** Delivers a method call from the Dart side; false when no handler is registered. */
    fun invokeMethod(channel: String, method: String, arguments: Any?, result: MethodResult): Boolean {
        val handler = methodHandlers[channel] ?: return false
        handler.onMethodCall(MethodCallData(method, arguments), result)
        return true
    }

    /** Opens (a sink) or cancels (null) the event stream; false when no listener is registered. */
    fun listen(channel: String, sink: q?): Boolean {
        val listener = streamListeners[channel] ?: return false
        listener(sink)
        return true
    }
}

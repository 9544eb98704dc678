/*
 * Stand-in for the Android device that hosts the app: Robolectric launches MainActivity through
 * the app's own manifest (with the launch extras given as JSON), listens on the event stream,
 * sends each method call given to it as the Dart side would ("channel method [JSON arguments]",
 * separated by ";"), and prints each reply and each event. Calls on "device" play the device's part:
 * "pause" and "resume" the activity, "push" {title, body, data, messageId} and "newToken" {token}
 * to the messaging service as Firebase delivers them, and "open" {extras} as a new intent; each
 * answers the notifications then shown, with the extras their tap opens MainActivity with. An
 * argument string "file:PATH" is that file's bytes (a camera frame). The device's YUV encoder
 * (ShadowYuvImage, named in robolectric.properties) stands in for YuvImage's native one.
 */
package host

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.YuvImage
import android.os.Looper
import com.google.firebase.messaging.RemoteMessage
import com.ralmevik.app.MainActivity
import com.ralmevik.app.RalmevikMessagingService
import n5.q
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import reply.ResultChannel
import support.JpegEncoder
import java.io.File
import java.io.OutputStream
import kotlin.system.exitProcess

object Start {
    @JvmStatic fun main(args: Array<String>) {
        System.setProperty("host.calls", args.getOrElse(0) { "" })
        System.setProperty("host.extras", args.getOrElse(1) { "" }.ifBlank { "{}" })
        val result = JUnitCore.runClasses(Device::class.java)
        result.failures.forEach { System.err.println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class Device {
    @Test fun run() {
        val extras = JSONObject(System.getProperty("host.extras")!!)
        val intent = Intent(Intent.ACTION_MAIN).setClassName("com.ralmevik.app", MainActivity::class.java.name)
        extras.keys().forEach { intent.putExtra(it, extras.getString(it)) }
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val activity = controller.get()
        activity.listen(EVENTS, q { name, arguments, _ -> println("event $name $arguments") })
        for (call in System.getProperty("host.calls")!!.split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
            val parts = call.split(' ', limit = 3)
            val arguments = parts.getOrNull(2)?.let { plain(JSONObject(it)) }
            val reply = if (parts[0] == "device") device(controller, parts[1], arguments as Map<*, *>?) else send(activity, parts[0], parts[1], arguments)
            println("$call -> $reply")
        }
        idle()
    }

    companion object {
        const val EVENTS = "ralmevik/events"

        /** Sends one method call and runs the main looper until its reply comes (10 s at most). */
        fun send(activity: MainActivity, channel: String, method: String, arguments: Any?): Reply {
            val reply = Reply()
            check(activity.invokeMethod(channel, method, arguments, reply)) { "no handler on $channel" }
            val end = System.currentTimeMillis() + 10_000
            while (!reply.done && System.currentTimeMillis() < end) idle()
            return reply
        }

        private fun device(controller: ActivityController<MainActivity>, method: String, arguments: Map<*, *>?): Any? {
            val service = Robolectric.setupService(RalmevikMessagingService::class.java)
            when (method) {
                "pause" -> controller.pause()
                "resume" -> controller.resume()
                "push" -> service.onMessageReceived(RemoteMessage(
                    RemoteMessage.Notification(arguments?.get("title") as String?, arguments?.get("body") as String?),
                    (arguments?.get("data") as Map<*, *>? ?: emptyMap<Any, Any>()).entries.associate { "${it.key}" to "${it.value}" },
                    arguments?.get("messageId") as String?))
                "newToken" -> service.onNewToken(arguments!!["token"] as String)
                "open" -> controller.newIntent(Intent().apply { (arguments!!["extras"] as Map<*, *>).forEach { putExtra("${it.key}", "${it.value}") } })
                else -> error("no device call $method")
            }
            idle()
            return shadowOf(service.getSystemService(NotificationManager::class.java)).allNotifications.map { n ->
                val extras = shadowOf(n.contentIntent).savedIntent.extras!!
                "${n.channelId}: ${n.extras.getString(Notification.EXTRA_TITLE)} / ${n.extras.getString(Notification.EXTRA_TEXT)} opens ${extras.keySet().associateWith { extras.getString(it) }}"
            }
        }

        fun idle() {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }

        private fun plain(value: Any?): Any? = when (value) {
            is JSONObject -> value.keys().asSequence().associateWith { plain(value.get(it)) }
            is JSONArray -> (0 until value.length()).map { plain(value.get(it)) }
            JSONObject.NULL -> null
            is String -> if (value.startsWith("file:")) File(value.removePrefix("file:")).readBytes() else value
            else -> value
        }
    }
}

/** The Dart side's end of one method call: success, error or not implemented. */
class Reply : ResultChannel {
    @Volatile var done = false
    var value: Any? = null
    var errorCode: String? = null

    override fun success(result: Any?) { value = result; done = true }
    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
        this.errorCode = errorCode; value = errorMessage; done = true
    }
    override fun notImplemented() { errorCode = "notImplemented"; done = true }
    override fun toString() = if (!done) "no reply" else errorCode?.let { "error $it: $value" }
        ?: "success ${(value as? ByteArray)?.let { "${it.size} bytes" } ?: value}"
}

/** The device's JPEG encoder for NV21 frames, through Bitmap (Robolectric runs no native YuvImage). */
@Implements(YuvImage::class)
class ShadowYuvImage {
    @RealObject lateinit var image: YuvImage

    @Implementation
    fun compressToJpeg(rectangle: Rect, quality: Int, stream: OutputStream): Boolean {
        val (yStride, uvStride) = image.strides
        val data = image.yuvData
        val argb = IntArray(image.width * image.height) {
            val row = it / image.width
            val col = it % image.width
            val uv = image.height * yStride + row / 2 * uvStride + col / 2 * 2
            JpegEncoder.rgb(data[row * yStride + col], data[uv + 1], data[uv])
        }
        val bitmap = Bitmap.createBitmap(argb, image.width, image.height, Bitmap.Config.ARGB_8888)
        return Bitmap.createBitmap(bitmap, rectangle.left, rectangle.top, rectangle.width(), rectangle.height())
            .compress(Bitmap.CompressFormat.JPEG, quality, stream)
    }
}

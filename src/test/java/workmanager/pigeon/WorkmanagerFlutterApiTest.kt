/*
 * Checks how WorkmanagerFlutterApi.notifyTaskStopped sorts the Dart side's reply on the
 * onTaskStopped pigeon channel. With no handler the result is a channel-error FlutterError, and an
 * empty list means success. A three-element list becomes a FlutterError of code, message and
 * details.
 */
package workmanager.pigeon

import app.dispatch.MultiTypeDispatcher
import channels.MessageHandler
import engine.MessageDispatcher
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WorkmanagerFlutterApiTest {
    private val channel = "dev.flutter.pigeon.workmanager_platform_interface.WorkmanagerFlutterApi.onTaskStopped"
    private val messenger = MultiTypeDispatcher(1, MessageDispatcher())
    private val codec = WorkmanagerFlutterApi.codec
    private val received = ArrayList<Any?>()

    /**
     * The callback must run before notifyTaskStopped returns, or outcome!! throws.
     */
    private fun notify(): Result<Unit> {
        var outcome: Result<Unit>? = null
        WorkmanagerFlutterApi(messenger).notifyTaskStopped("sync", 1500L) { outcome = it }
        return outcome!!
    }

    /** The Dart side's handler: records each message and answers it with [reply]. */
    private fun answerWith(reply: List<Any?>) = messenger.send(channel, MessageHandler { message, callback ->
        received.add(codec.decodeMessage(message))
        // encodeMessage returns a flipped buffer, so remaining() is exactly the encoded size.
        val bytes = codec.encodeMessage(reply)!!
        callback.success(ByteArray(bytes.remaining()).also { bytes.get(it) })
    })

    @Test
    fun notifyTaskStoppedSortsTheReply() {
        val missing = notify().exceptionOrNull() as FlutterError
        assertEquals("channel-error" to "Unable to establish connection on channel: '$channel'.", missing.code to missing.message)

        answerWith(emptyList())
        assertEquals(Result.success(Unit), notify())
        // The message arrives as the list of both arguments, with 1500L decoded as a Long.
        assertEquals(listOf(listOf("sync", 1500L)), received)

        answerWith(listOf("busy", "task still running", null))
        val error = notify().exceptionOrNull() as FlutterError
        assertEquals(Triple("busy", "task still running", null), Triple(error.code, error.message, error.details))
    }
}

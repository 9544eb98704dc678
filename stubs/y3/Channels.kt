/* Stand-in for obfuscated y3 classes: Firebase Messaging's token job (m_2), and the Flutter
 * engine's BasicMessageChannel (r_2), which encodes a message with
 * the codec, sends it through the messenger and hands the decoded reply (null when nothing
 * answers) to the callback.
 */
package y3

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import n5.f_2
import n5.m_2
import java.nio.ByteBuffer

class r_2(private val messenger: f_2, private val name: String, private val codec: m_2, private val taskQueue: Any?) {
    fun N(message: Any?, callback: (Any?) -> Unit) {
        messenger.sendData(name, codec.encodeMessage(message)) { reply -> callback(codec.decodeMessage(reply?.let(ByteBuffer::wrap))) }
    }
}

/** Firebase Messaging's token job: kind 0 gets the token, kind 1 deletes it; the outcome completes the source. */
class m_2(private val messaging: FirebaseMessaging, private val source: TaskCompletionSource<Any?>, private val kind: Int) : Runnable {
    override fun run() {
        try {
            source.setResult(if (kind == 0) messaging.blockingGetToken() else messaging.blockingDeleteToken().let { null })
        } catch (e: Exception) {
            source.setException(e)
        }
    }
}

/* Stand-in for the Flutter engine's binary messaging: the messenger that carries encoded messages
 * by channel name, the message codec, and the reply handler.
 */
package n5

import java.nio.ByteBuffer

interface f_2 {
    fun send(channel: String, message: ByteBuffer?, callback: ((ByteBuffer?) -> Unit)?)
}

interface m_2 {
    fun encodeMessage(message: Any?): ByteBuffer?
    fun decodeMessage(message: ByteBuffer?): Any?
}

fun interface c_2 {
    fun m(message: Any?)
}

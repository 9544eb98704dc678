/* Stand-in for the Flutter engine's binary messaging under obfuscated names: the messenger (the
 * same interface as channels.MessageBus), the message codec, and the reply handler.
 */
package n5

import java.nio.ByteBuffer

typealias f_2 = channels.MessageBus

interface m_2 {
    fun encodeMessage(message: Any?): ByteBuffer?
    fun decodeMessage(message: ByteBuffer?): Any?
}

fun interface c_2 {
    fun m(message: Any?)
}

/** The event sink of an event channel: events sent to the Dart side. */
fun interface q {
    fun send(name: String, arguments: Any?, error: Any?)
}

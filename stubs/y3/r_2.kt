/* Stand-in for the Flutter engine's BasicMessageChannel (obfuscated y3.r_2): encodes a message with
 * the codec, sends it through the messenger and hands the decoded reply (null when nothing
 * answers) to the callback.
 */
package y3

import n5.f_2
import n5.m_2

class r_2(private val messenger: f_2, private val name: String, private val codec: m_2, private val taskQueue: Any?) {
    fun N(message: Any?, callback: (Any?) -> Unit) {
        messenger.send(name, codec.encodeMessage(message)) { reply -> callback(codec.decodeMessage(reply)) }
    }
}

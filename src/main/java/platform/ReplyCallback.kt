/*
 * Receives the binary reply to a message sent on a channel.
 */
package platform

fun interface ReplyCallback {
    fun success(reply: ByteArray?)
}

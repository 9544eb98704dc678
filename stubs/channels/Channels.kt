/* Stand-in for the Flutter engine's binary messenger interfaces: the messenger, a channel's
 * message handler and the options of a background queue.
 */
package channels

import platform.ReplyCallback
import queues.TaskQueue
import java.nio.ByteBuffer

interface MessageBus {
    fun sendData(methodName: String?, args: ByteBuffer?, onResult: ReplyCallback?)
    fun onData(methodName: String?, args: ByteBuffer?)
    fun send(message: String?, reply: MessageHandler?)
    fun sendOnQueue(message: String?, reply: MessageHandler?, queue: TaskQueue?)
    fun createCall(request: QueueOptions?): TaskQueue
}

fun interface MessageHandler { fun onMessage(message: ByteBuffer?, reply: ReplyCallback) }

class QueueOptions

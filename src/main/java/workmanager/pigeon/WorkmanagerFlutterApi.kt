/*
 * Sends a task-stopped notice with the task name and delay to the Flutter side over a message
 * channel made per call. The callback receives the reply as a Result. The codec is built lazily
 * once and shared across instances.
 */
package workmanager.pigeon

class WorkmanagerFlutterApi(val binaryMessenger: n5.f_2) {
    val messageChannelSuffix: String = ""

    companion object {
        /** The codec used by WorkmanagerFlutterApi. */
        val codec: n5.m_2 by lazy {
            WorkmanagerCodec()
        }
    }
    fun notifyTaskStopped(taskNameArg: String, delayMs: Long, callback: Q1.i_2) {
        // messageChannelSuffix is initialised empty, so the bare channel name is used without a
        // trailing dot.
        val channelName = "dev.flutter.pigeon.workmanager_platform_interface.WorkmanagerFlutterApi.onTaskStopped" + (if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else "")
        val channel = y3.r_2(binaryMessenger, channelName, codec, null)
        channel.N(listOf(taskNameArg, delayMs)) { reply ->
            if (reply is List<*>) {
                if (reply.size > 1) {
                    callback(Result.failure<Unit>(FlutterError(reply[0] as String, reply[1] as String, reply[2] as String?)))
                } else {
                    callback(Result.success(Unit))
                }
            } else {
                callback(Result.failure<Unit>(FlutterError("channel-error", "Unable to establish connection on channel: '$channelName'.", "")))
            }
        }
    }
}

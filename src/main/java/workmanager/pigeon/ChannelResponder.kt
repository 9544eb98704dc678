/*
 * Holds a channel name and a numeric variant, and answers three interfaces from that state.
 * construct picks a factory call by variant. m sorts a channel reply into success or a
 * FlutterError failure. u hands the channel name and an exception on.
 */
package workmanager.pigeon

import app.dispatch.Dispatcher
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import com.mapbox.common.movement.GoogleActivityRecognition

class ChannelResponder : n5.c_2, ObjectConstructor<Any>, U2.f_2 {
    /** Selects which constructor [construct] delegates to. */
    val variant: Int
    val channelName: String

    /**
     * This form fixes variant at 0, so construct takes its else branch.
     */
    constructor(dispatcher: Dispatcher, channelName: String) {
        variant = 0
        this.channelName = channelName
    }

    constructor(channelName: String, variant: Int) {
        this.variant = variant
        this.channelName = channelName
    }

    /**
     * Variants 1 to 5 each map to their own call; 0 and any other value fall through, e.g. variant
     * 7 calls ConstructorConstructor.u(channelName).
     */
    override fun construct(): Any = when (variant) {
        1 -> ConstructorConstructor.o(channelName)
        2 -> ConstructorConstructor.n(channelName)
        3 -> ConstructorConstructor.k(channelName)
        4 -> ConstructorConstructor.q(channelName)
        5 -> ConstructorConstructor.d(channelName)
        else -> ConstructorConstructor.u(channelName)
    }

    override fun m(message: Any?) {
        if (message is List<*>) {
            // A reply list with more than one element carries an error (code, message, details).
            if (message.size > 1) {
                // Once size exceeds one, the list is indexed up to element 2, and the details at
                // index 2 may be null.
                Result.failure<Unit>(
                    FlutterError(
                        message[0] as String,
                        message[1] as String,
                        message[2] as String?
                    )
                )
            } else {
                Result.success(Unit)
            }
        } else {
            // A reply that is not a List, null included, becomes a channel-error naming
            // channelName, with empty details.
            val exception = FlutterError(
                "channel-error",
                "Unable to establish connection on channel: '$channelName'.",
                ""
            )
            Result.failure<Unit>(exception)
        }
    }

    override fun u(e: Exception) {
        GoogleActivityRecognition.a(channelName, e)
    }
}

/*
 * Delivers one step of the integrity-token flow to a result channel, with the mode telling how to
 * read the argument: 0 casts it to an exception and replies with an "integrity" error, 1 unwraps
 * the token string, and other modes forward a string.
 */
package app.integrity

import com.google.android.play.core.integrity.StandardIntegrityManager.StandardIntegrityToken
import reply.ResultChannel

class IntegrityCallback(
    private val result: ResultChannel,
    private val mode: Int
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (mode) {
            0 -> {
                val error = arg as Exception

                result.error("integrity", error.message, null)
                return Unit
            }

            1 -> {
                val integrityToken = arg as StandardIntegrityToken

                result.success(integrityToken.token())
                return Unit
            }

            else -> {
                val token = arg as String

                result.success(token)
                return Unit
            }
        }
    }
}

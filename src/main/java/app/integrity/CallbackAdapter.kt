/*
 * A general callback whose mode picks one of three roles for its three stored values. Mode 0
 * requests an integrity token for a stored hash from the provider it receives. Mode 1 binds a
 * service request with flags from a context. Other modes copy an async source's outcome onto an
 * async target.
 */
package app.integrity

import android.content.Context
import app.bridge.ErrorListener
import app.dispatch.ServiceBinder
import com.google.android.play.core.integrity.StandardIntegrityManager.StandardIntegrityTokenProvider
import com.google.android.play.core.integrity.StandardIntegrityManager.StandardIntegrityTokenRequest
import com.ralmevik.app.MainActivity
import compat.ContextHelper
import jobs.AsyncSource
import jobs.AsyncTarget
import reply.ResultChannel
import service.ServiceRequest
import java.util.concurrent.CancellationException

class CallbackAdapter(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val mode: Int,
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? = when (mode) {

        // Requests a token for the hash from the prepared provider.
        0 -> {
            // On success IntegrityCallback mode 1 replies with the token string; failures go to
            // ErrorListener instead.
            val onToken = IntegrityCallback(second as ResultChannel, 1)
            (arg as StandardIntegrityTokenProvider).request(
                    StandardIntegrityTokenRequest.builder()
                        .setRequestHash(first as String)
                        .build()
                )
                .addOnSuccessListener { onToken.invoke(it) }
                .addOnFailureListener(
                    ErrorListener(
                        third as MainActivity,
                        7,
                        second as ResultChannel
                    )
                )
            Unit
        }

        1 -> {
            (first as ServiceBinder).bind(
                second as ServiceRequest,
                ContextHelper.flags(third as Context)
            )
            // The argument is only cast and returned, so the caller gets null or the same value
            // back.
            arg as Void?
        }

        // Passes the source's outcome on to the target, transforming a completed value.
        else -> {
            val completion = third as (Any?) -> Any?
            (first as AsyncSource).let { source ->
                (second as AsyncTarget).apply {
                    when (val cause = arg as Throwable?) {
                        // A null cause means success: the source's value goes through the stored
                        // completion before completing the target, a CancellationException cancels
                        // it and any other throwable fails it.
                        null -> complete(completion.invoke(source.completedValue()))
                        is CancellationException -> cancel(cause)
                        else -> completeExceptionally(cause)
                    }
                }
            }
            Unit
        }
    }
}

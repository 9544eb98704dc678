/*
 * Handles a freshly prepared integrity token provider: stores it on the activity along with its
 * project number in integrityProjectNumber, then hands it to the continuation that requests the token.
 */
package app.integrity

import com.google.android.play.core.integrity.StandardIntegrityManager.StandardIntegrityTokenProvider
import com.ralmevik.app.MainActivity

class IntegrityProviderCallback(
    private val activity: MainActivity,
    private val projectNumber: Long,
    private val continuation: CallbackAdapter
) : (Any?) -> Any? {

    override fun invoke(provider: Any?): Any? {
        val tokenProvider = provider as StandardIntegrityTokenProvider?

        // Cached for later requests with the same project number.
        activity.integrityTokenProvider = tokenProvider
        activity.integrityProjectNumber = projectNumber

        continuation.invoke(tokenProvider!!)
        return Unit
    }
}

/*
 * Failure listener of the integrity token request: the refused provider is dropped from the
 * activity, so the next request prepares a new one, and the result channel gets an "integrity"
 * error through IntegrityCallback mode 0.
 */
package app.bridge

import app.integrity.IntegrityCallback
import com.google.android.gms.tasks.OnFailureListener
import com.ralmevik.app.MainActivity
import reply.ResultChannel

class ErrorListener(
    private val activity: MainActivity,
    private val kind: Int,
    private val result: ResultChannel,
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        activity.integrityTokenProvider = null
        IntegrityCallback(result, 0).invoke(e)
    }
}

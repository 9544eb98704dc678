/*
 * Failure listener of the integrity flow: a refused or failed step answers the result channel with
 * an "integrity" error through IntegrityCallback mode 0.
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
        IntegrityCallback(result, 0).invoke(e)
    }
}

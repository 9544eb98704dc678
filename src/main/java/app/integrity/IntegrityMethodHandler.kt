/*
 * Answers platform method calls in one of two modes fixed at construction. Mode 0 serves "read"
 * with the time since boot and a boot identifier. Any other mode serves "token" by checking the
 * request hash and project number, then producing an integrity token. A provider cached on the
 * activity is reused when its project number matches; otherwise a new one is prepared, and its
 * callback caches it before requesting the token. Unknown method names get notImplemented.
 */
package app.integrity

import android.os.SystemClock
import android.provider.Settings
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.StandardIntegrityManager.PrepareIntegrityTokenRequest
import com.ralmevik.app.MainActivity
import platform.MethodCallData
import platform.MethodCallHandler
import platform.MethodResult
import reply.ResultChannel
import java.io.File

class IntegrityMethodHandler(
    private val activity: MainActivity,
    private val mode: Int,
) : MethodCallHandler {

    override fun onMethodCall(call: MethodCallData, result: MethodResult) {
        when (mode) {
            0 -> {

                if (call.method == "read") {

                    // Milliseconds since boot, counting deep sleep; it only restarts at reboot, so
                    // together with the boot id it ties a reading to one boot session.
                    val elapsed = SystemClock.elapsedRealtime()
                    val bootId = readBootId()
                    (result as ResultChannel).success(
                        mapOf(
                            "elapsedMs" to elapsed,
                            "bootId" to bootId,
                        )
                    )
                } else {
                    (result as ResultChannel).notImplemented()
                }
            }

            else -> {

                if (call.method == "token") {
                    val requestHash = call.argument<String>("requestHash")
                    // A missing project number becomes 0, which the check below rejects along with
                    // a missing hash; fractional numbers are truncated by toLong.
                    val projectNumber = call.argument<Number>("projectNumber")?.toLong() ?: 0L
                    if (requestHash == null || projectNumber == 0L) {
                        (result as ResultChannel).error(
                            "args",
                            "requestHash and projectNumber are required",
                            null
                        )
                    } else {
                        issueToken(requestHash, projectNumber, result as ResultChannel)
                    }
                } else {
                    (result as ResultChannel).notImplemented()
                }
            }
        }
    }

    // Kernel boot id, else the boot count, else the boot time in 10-second steps.
    private fun readBootId(): String {
        try {
            val fromKernel =
                File("/proc/sys/kernel/random/boot_id").readText().trim()
            // An empty or unreadable file falls through to the boot count.
            if (fromKernel.isNotEmpty()) return fromKernel
        } catch (e: Exception) {
        }
        val bootCount = try {
            Settings.Global.getInt(activity.contentResolver, Settings.Global.BOOT_COUNT)
        } catch (e: Exception) {
            -1
        }
        return if (bootCount >= 0) {
            "count-$bootCount"
        } else {
            // Wall-clock time minus uptime estimates the boot instant; dividing by 10,000 ms means
            // readings a few seconds apart usually match, e.g. a boot instant of 123,456 ms gives
            // "at-12".
            val bootTimeApprox = (System.currentTimeMillis() - SystemClock.elapsedRealtime()) / 10_000
            "at-$bootTimeApprox"
        }
    }

    private fun issueToken(requestHash: String, projectNumber: Long, result: ResultChannel) {
        val requestToken = CallbackAdapter(requestHash, result, activity, 0)

        val onError = IntegrityCallback(result, 0)

        // Reuse the prepared provider while the project number is unchanged.
        val cachedProvider = activity.integrityTokenProvider
        // A provider cached for another project number is skipped here and replaced after the next
        // successful prepare.
        if (cachedProvider != null && activity.integrityProjectNumber == projectNumber) {
            requestToken.invoke(cachedProvider)
            return
        }

        val manager = IntegrityManagerFactory.createStandard(activity.applicationContext)
        val onProvider = IntegrityProviderCallback(activity, projectNumber, requestToken)
        manager.prepareIntegrityToken(
            PrepareIntegrityTokenRequest.builder()
                .setCloudProjectNumber(projectNumber)
                .build()
        )
            .addOnSuccessListener { onProvider.invoke(it) }
            .addOnFailureListener { onError.invoke(it) }
    }
}

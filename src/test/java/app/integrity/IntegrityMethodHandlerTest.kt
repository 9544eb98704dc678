/*
 * Drives the two integrity channels of a running MainActivity. "read" answers the elapsed realtime
 * and a boot id. "token" prepares an integrity token provider for the requested cloud project and
 * caches it with the project number on the activity. On refusal it answers an "integrity" error
 * and drops the provider, and a missing hash or a zero project answers "args".
 */
package app.integrity

import android.os.SystemClock
import android.provider.Settings
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.StandardIntegrityManager.PrepareIntegrityTokenRequest
import com.ralmevik.app.MainActivity
import host.Device.Companion.send
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class IntegrityMethodHandlerTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun readAnswersTimeSinceBootAndBootId() {
        Settings.Global.putInt(activity.contentResolver, Settings.Global.BOOT_COUNT, 3)
        // Advancing the shadow clock moves elapsedRealtime forward, and elapsedMs must follow it.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5))
        val reading = send(activity, "ralmevik/integrity/read", "read", null).value as Map<*, *>
        assertEquals(SystemClock.elapsedRealtime(), reading["elapsedMs"])
        // The boot id is the kernel's boot_id file when it can be read and is nonempty. Otherwise
        // it is "count-" plus Settings.Global.BOOT_COUNT, here "count-3".
        val kernel = runCatching { File("/proc/sys/kernel/random/boot_id").readText().trim() }.getOrDefault("")
        assertEquals(kernel.ifEmpty { "count-3" }, reading["bootId"])
    }

    @Test
    fun tokenPreparesProviderPerProjectAndAnswersRefusal() {
        // The project number 12 is stored as a Long, and the refusal message names it.
        val refused = send(activity, "ralmevik/integrity/token", "token", mapOf("requestHash" to "h1", "projectNumber" to 12))
        assertEquals("integrity", refused.errorCode)
        assertEquals("Integrity API unavailable: request refused for project 12", refused.value)
        assertEquals(12L, activity.integrityProjectNumber)
        // The refused provider is dropped, so the next request prepares a new one.
        assertNull(activity.integrityTokenProvider)

        // A cached provider is reused while the project number matches; 13.9 is truncated to 13.
        activity.integrityTokenProvider = IntegrityManagerFactory.createStandard(activity)
            .prepareIntegrityToken(PrepareIntegrityTokenRequest.builder().setCloudProjectNumber(7).build()).result
        activity.integrityProjectNumber = 13
        val reused = send(activity, "ralmevik/integrity/token", "token", mapOf("requestHash" to "h1", "projectNumber" to 13.9))
        // The reply names project 7, the project of the planted provider, so that provider was
        // reused rather than prepared anew; it is then dropped after its refusal.
        assertEquals("Integrity API unavailable: request refused for project 7", reused.value)
        assertNull(activity.integrityTokenProvider)
    }

    @Test
    fun tokenWithoutHashOrProjectAnswersArgs() {
        // Project number 0 and a missing requestHash both answer args, and no provider is
        // prepared.
        assertEquals("args", send(activity, "ralmevik/integrity/token", "token", mapOf("requestHash" to "h1", "projectNumber" to 0)).errorCode)
        assertEquals("args", send(activity, "ralmevik/integrity/token", "token", mapOf("projectNumber" to 12)).errorCode)
        assertNull(activity.integrityTokenProvider)
    }
}

package app.integrity

import android.os.SystemClock
import android.provider.Settings
import com.ralmevik.app.MainActivity
import host.Device.Companion.send
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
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
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5))
        val reading = send(activity, "ralmevik/integrity/read", "read", null).value as Map<*, *>
        assertEquals(SystemClock.elapsedRealtime(), reading["elapsedMs"])
        val kernel = runCatching { File("/proc/sys/kernel/random/boot_id").readText().trim() }.getOrDefault("")
        assertEquals(kernel.ifEmpty { "count-3" }, reading["bootId"])
    }

    @Test
    fun tokenPreparesProviderPerProjectAndAnswersRefusal() {
        val request = mapOf("requestHash" to "h1", "projectNumber" to 12)
        val refused = send(activity, "ralmevik/integrity/token", "token", request)
        assertEquals("integrity", refused.errorCode)
        val provider = activity.integrityTokenProvider
        assertNotNull(provider)
        assertEquals(12L, activity.lastActiveTime)
        assertEquals("integrity", send(activity, "ralmevik/integrity/token", "token", request).errorCode)
        assertSame(provider, activity.integrityTokenProvider)
        send(activity, "ralmevik/integrity/token", "token", mapOf("requestHash" to "h1", "projectNumber" to 13.9))
        assertNotSame(provider, activity.integrityTokenProvider)
        assertEquals(13L, activity.lastActiveTime)
    }

    @Test
    fun tokenWithoutHashOrProjectAnswersArgs() {
        assertEquals("args", send(activity, "ralmevik/integrity/token", "token", mapOf("requestHash" to "h1", "projectNumber" to 0)).errorCode)
        assertEquals("args", send(activity, "ralmevik/integrity/token", "token", mapOf("projectNumber" to 12)).errorCode)
        assertNull(activity.integrityTokenProvider)
    }
}

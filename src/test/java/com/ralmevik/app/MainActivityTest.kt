/*
 * Launches MainActivity with a messaging intent and checks what setup and its channels give. Start
 * registers the ralmevik_alerts channel and tracks foreground state across pause, and listen on
 * the event stream sets and clears the shared event sink. The frame and integrity channels reject
 * bad calls, and the messaging channel serves a stable token until it is deleted and hands out the
 * launch payload once.
 */
package com.ralmevik.app

import android.app.NotificationManager
import android.content.Intent
import host.Device.Companion.EVENTS
import host.Device.Companion.send
import n5.q
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * The launch extras carry message keys; only "screen" survives into the initial payload, as
     * the second test expects.
     */
    private val launch = Intent(Intent.ACTION_MAIN)
        .putExtra("google.message_id", "7").putExtra("from", "9").putExtra("screen", "home")
    private val controller = Robolectric.buildActivity(MainActivity::class.java, launch).setup()
    private val activity = controller.get()

    @Test
    fun startRegistersChannelsAndEventStream() {
        assertNotNull(activity.getSystemService(NotificationManager::class.java)!!.getNotificationChannel("ralmevik_alerts"))
        assertTrue(MainActivity.isForeground)
        controller.pause()
        assertFalse(MainActivity.isForeground)
        val sink = q { _, _, _ -> }
        assertTrue(activity.listen(EVENTS, sink))
        assertSame(sink, MainActivity.eventSink)
        activity.listen(EVENTS, null)
        assertNull(MainActivity.eventSink)
        assertEquals("bad_frame", send(activity, "ralmevik/frame", "probe", null).errorCode)
        // Asking the read channel for "token" answers notImplemented.
        assertEquals("notImplemented", send(activity, "ralmevik/integrity/read", "token", null).errorCode)
        assertEquals("args", send(activity, "ralmevik/integrity/token", "token", null).errorCode)
    }

    @Test
    fun messagingChannelServesTokenAndLaunchPayload() {
        val token = send(activity, "ralmevik/messaging", "token", null).value as String
        assertEquals(token, send(activity, "ralmevik/messaging", "token", null).value)
        assertTrue(send(activity, "ralmevik/messaging", "deleteToken", null).done)
        assertNotEquals(token, send(activity, "ralmevik/messaging", "token", null).value)
        assertEquals(mapOf("screen" to "home"), send(activity, "ralmevik/messaging", "initial", null).value)
        // The launch payload is answered once; the second call gets null.
        assertNull(send(activity, "ralmevik/messaging", "initial", null).value)
        assertEquals("notImplemented", send(activity, "ralmevik/messaging", "subscribe", null).errorCode)
    }
}

/*
 * Checks how RalmevikMessagingService and MainActivity report messages through the activity's
 * event stream. While the activity is in the foreground, a received message and a new token become
 * "foreground" and "token" events. Once the activity is paused, a message posts a notification
 * instead, and a new intent carrying a message payload becomes an "opened" event.
 */
package com.ralmevik.app

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import com.google.firebase.messaging.RemoteMessage
import host.Device.Companion.EVENTS
import host.Device.Companion.idle
import n5.q
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RalmevikMessagingServiceTest {
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val events = mutableListOf<Pair<String, Any?>>()
    private val service = Robolectric.setupService(RalmevikMessagingService::class.java)

    /**
     * Every event name and its arguments are recorded in order for the assertions.
     */
    init { controller.get().listen(EVENTS, q { name, arguments, _ -> events += name to arguments }) }

    @Test
    fun receiptSendsForegroundEventOrShowsNotification() {
        service.onMessageReceived(RemoteMessage(RemoteMessage.Notification("Hi", null), mapOf("body" to "Now"), null))
        service.onNewToken("t1")
        idle()
        assertEquals(listOf("foreground" to mapOf("title" to "Hi", "body" to "Now", "data" to mapOf("body" to "Now")),
            "token" to mapOf("token" to "t1")), events)

        controller.pause()
        // This message has no notification part, only data and the message id m1. The notification
        // uses id "m1".hashCode() and the title Ralmevik, and its tap intent carries the data's
        // screen.
        service.onMessageReceived(RemoteMessage(null, mapOf("screen" to "chat"), "m1"))
        idle()
        assertEquals(2, events.size)
        val manager = shadowOf(service.getSystemService(NotificationManager::class.java))
        val notification = manager.getNotification("m1".hashCode())
        assertEquals("ralmevik_alerts", notification.channelId)
        // The icon is checked both by resource id and by its entry name, ic_notification.
        assertEquals(2131165299, notification.smallIcon.resId)
        assertEquals("ic_notification", service.resources.getResourceEntryName(notification.smallIcon.resId))
        assertEquals(0xFFFF6B2C.toInt(), notification.color)
        assertEquals("Ralmevik", notification.extras.getString(Notification.EXTRA_TITLE))
        assertTrue(notification.flags and Notification.FLAG_AUTO_CANCEL != 0)
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        assertEquals("chat", tap.getStringExtra("screen"))
    }

    @Test
    fun newIntentWithPayloadSendsOpened() {
        controller.newIntent(Intent().putExtra("k", "v"))
        // Only the intent carrying the gcm.n key is reported, and its payload keeps screen but not
        // gcm.n.
        controller.newIntent(Intent().putExtra("screen", "chat").putExtra("gcm.n", "1"))
        idle()
        assertEquals(listOf("opened" to mapOf("screen" to "chat")), events)
    }
}

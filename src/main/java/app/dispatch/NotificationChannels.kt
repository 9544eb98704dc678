/*
 * Builds the "ralmevik_alerts" notification channel that RalmevikMessagingService posts on. The
 * caller prepares, creates and configures it, then registers it with the NotificationManager.
 */
package app.dispatch

import android.app.NotificationChannel
import android.app.NotificationManager

object NotificationChannels {
    const val ID = "ralmevik_alerts"

    private var name: String = ID

    fun prepare() {
        name = "Ralmevik alerts"
    }

    fun create(): NotificationChannel = NotificationChannel(ID, name, NotificationManager.IMPORTANCE_HIGH)

    fun configure(channel: NotificationChannel) {
        channel.description = "Messages from Ralmevik"
        channel.enableVibration(true)
    }
}

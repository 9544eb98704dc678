/*
 * Receives Firebase messages and token updates and hands them to the app. While MainActivity is in
 * the foreground, a message's title, body and data map are posted to the main thread as a
 * "foreground" DispatchRunnable. Otherwise a high-priority notification is shown, and tapping it
 * opens MainActivity with the data as extras. Every new token is posted as "token".
 */
package com.ralmevik.app

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationCompat
import app.tasks.DispatchRunnable
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class RalmevikMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Prefer the notification payload, then the data payload
        val title = remoteMessage.notification?.title ?: remoteMessage.data["title"] ?: "Ralmevik"
        
        val body = remoteMessage.notification?.body ?: remoteMessage.data["body"] ?: ""

        // Forward to the app if it is in the foreground
        if (MainActivity.isForeground) {
            val params =
                mapOf(
                    "title" to title,
                    "body" to body,
                    "data" to remoteMessage.data
                )
            MainActivity.mainHandler.post(
                DispatchRunnable("foreground", 2, params)
            )
            // Returning here means no system notification is shown for foreground messages.
            return
        }

        // --- Fallback: Show notification via NotificationManager ---

        // Create intent to open MainActivity from local notification data
        val intent = Intent(this, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // Each data entry becomes a string extra, so MainActivity.extractIntentData keeps
            // these only if one key is screen or google.message_id.
            for ((key, value) in remoteMessage.data) {
                putExtra(key, value)
            }
        }
        // A null messageId hashes to 0 under Kotlin's nullable hashCode, so such messages share
        // request code and notification id 0. FLAG_UPDATE_CURRENT then replaces the earlier
        // intent's extras.
        val messageId = remoteMessage.messageId
        val pendingIntent = PendingIntent.getActivity(
            this,
            messageId.hashCode(),
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        // Posts on channel id ralmevik_alerts, and auto-cancel removes the notification once it is
        // tapped.
        val builder = NotificationCompat.Builder(this, "ralmevik_alerts")
            .setSmallIcon(R.drawable.ic_notification)
            .setColor(0xFFFF6B2C.toInt())
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)

        val notification = builder.build()
        val notificationId = messageId.hashCode()
        val notificationManager = getSystemService(NotificationManager::class.java)
        notificationManager?.notify(notificationId, notification)
    }

    override fun onNewToken(token: String) {
        val params = mapOf("token" to token)
        MainActivity.mainHandler.post(
            DispatchRunnable("token", 2, params)
        )
    }
}

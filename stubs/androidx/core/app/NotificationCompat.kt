/*
 * Stand-in for androidx.core's NotificationCompat (served only as an AAR): the called members of
 * its Builder and BigTextStyle, building a real android.app.Notification.
 */
package androidx.core.app

import android.app.Notification
import android.app.PendingIntent
import android.content.Context

object NotificationCompat {
    const val PRIORITY_HIGH = 1

    class BigTextStyle {
        internal val style = Notification.BigTextStyle()
        fun bigText(text: CharSequence?): BigTextStyle = apply { style.bigText(text) }
    }

    @Suppress("DEPRECATION")
    class Builder(context: Context, channelId: String) {
        /**
         * This stub needs the platform's channel-id builder constructor from API 26, while the
         * real NotificationCompat.Builder also runs on older releases.
         */
        private val builder = Notification.Builder(context, channelId)
        fun setSmallIcon(icon: Int) = apply { builder.setSmallIcon(icon) }
        fun setColor(argb: Int) = apply { builder.setColor(argb) }
        fun setContentTitle(title: CharSequence?) = apply { builder.setContentTitle(title) }
        fun setContentText(text: CharSequence?) = apply { builder.setContentText(text) }
        fun setStyle(style: BigTextStyle) = apply { builder.setStyle(style.style) }
        fun setPriority(priority: Int) = apply { builder.setPriority(priority) }
        fun setAutoCancel(autoCancel: Boolean) = apply { builder.setAutoCancel(autoCancel) }
        fun setContentIntent(intent: PendingIntent?) = apply { builder.setContentIntent(intent) }
        fun build(): Notification = builder.build()
    }
}

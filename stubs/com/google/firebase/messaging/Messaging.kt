/*
 * Stand-in for Firebase Messaging's token store: the push token is made once per install from a
 * random id, kept in the app's preferences, and deleted on request so the next one differs. The
 * messaging service receives messages and new tokens; a message carries its notification part,
 * data and id.
 */
package com.google.firebase.messaging

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import d3.g_2
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class FirebaseMessaging private constructor(private val context: Context) {
    /** Executor of token work. */
    @JvmField val f: Executor = Executors.newSingleThreadExecutor()

    private val prefs get() = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)

    /** The stored token, or null when none is kept. */
    fun e(): String? = prefs.getString("token", null)

    fun blockingGetToken(): String = synchronized(this) {
        e() ?: UUID.randomUUID().toString().also { prefs.edit().putString("token", it).commit() }
    }

    fun blockingDeleteToken() = synchronized(this) { prefs.edit().remove("token").commit() }

    companion object {
        private var instance: FirebaseMessaging? = null

        @JvmStatic fun getInstance(app: g_2): FirebaseMessaging =
            instance?.takeIf { it.context === app.context } ?: FirebaseMessaging(app.context).also { instance = it }
    }
}

open class FirebaseMessagingService : Service() {
    open fun onMessageReceived(remoteMessage: RemoteMessage) {}
    open fun onNewToken(token: String) {}
    override fun onBind(intent: Intent?): IBinder? = null
}

class RemoteMessage(val notification: Notification?, val data: Map<String, String>, val messageId: String?) {
    class Notification(val title: String?, val body: String?)
}

/*
 * Stand-in for Firebase Messaging's token store: the push token is made once per install from a
 * random id, kept in the app's preferences, and deleted on request so the next one differs.
 */
package com.google.firebase.messaging

import android.content.Context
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

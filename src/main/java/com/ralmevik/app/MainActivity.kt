/*
 * Hosts the app's activity and holds static state that the messaging service also uses: a
 * main-thread Handler, a foreground flag kept by onResume and onPause, and the launch payload.
 * Notification extras from the launch intent are stored in initialMessage, while those from later
 * intents are posted as an "opened" DispatchRunnable.
 */
package com.ralmevik.app

import app.bridge.TaskHandler
import app.dispatch.NotificationChannels
import app.integrity.IntegrityMethodHandler
import app.tasks.DispatchRunnable
import android.app.NotificationManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import c5.d_2
import com.google.android.play.core.integrity.StandardIntegrityManager
import n5.q

class MainActivity : d_2() {
    companion object {
        var eventSink: q? = null
        
        // Whether the activity is currently resumed
        @Volatile var isForeground: Boolean = false
        /**
         * Assigned on every onCreate, so a launch without qualifying extras sets it to null.
         */
        var initialMessage: LinkedHashMap<String, String>? = null
        /**
         * Bound to the main looper, so runnables posted from any thread, including the messaging
         * service, run on the UI thread.
         */
        val mainHandler = Handler(Looper.getMainLooper())
        
        // Utility to extract map from intent
        fun extractIntentData(intent: Intent?): LinkedHashMap<String, String>? {
            // Returns null unless the extras contain google.message_id or screen. Otherwise it
            // drops keys starting with google. or gcm., plus from and collapse_key, and skips null
            // values, keeping the rest as strings in bundle order. Example: {google.message_id=7,
            // from=9, screen=home} gives {screen=home}.
            val bundle = intent?.extras
            if (bundle != null && (
                bundle.containsKey("google.message_id") || 
                bundle.containsKey("screen")
                )) 
            {
                return bundle.keySet()
                    .filterNot { key ->
                        key.startsWith("google.") || 
                        key.startsWith("gcm.") || 
                        key == "from" || 
                        key == "collapse_key"
                    }
                    .mapNotNull { key ->
                        bundle.get(key)?.let { key to it.toString() }
                    }.toMap(LinkedHashMap())
            }
            return null
        }
    }

    var integrityProjectNumber: Long = 0
    var integrityTokenProvider: StandardIntegrityManager.StandardIntegrityTokenProvider? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Capture initial message once
        initialMessage = extractIntentData(intent)

        // Create notification channel for Android 8.0+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
           NotificationChannels.prepare()
           val channel = NotificationChannels.create()
           NotificationChannels.configure(channel)
           getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
        }

        // The app's platform channels, and the event stream whose listener keeps the sink
        setMethodCallHandler("ralmevik/messaging", TaskHandler(0))
        setMethodCallHandler("ralmevik/frame", TaskHandler(12))
        setMethodCallHandler("ralmevik/integrity/read", IntegrityMethodHandler(this, 0))
        setMethodCallHandler("ralmevik/integrity/token", IntegrityMethodHandler(this, 1))
        setStreamHandler("ralmevik/events") { sink -> eventSink = sink }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val data = extractIntentData(intent)
        if (data != null) {
            // Nothing is posted when the new intent has no qualifying extras.
            mainHandler.post(DispatchRunnable("opened", 2, data))
        }
    }

    override fun onPause() {
        isForeground = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        isForeground = true
    }
}

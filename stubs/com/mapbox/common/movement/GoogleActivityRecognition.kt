// Stand-in for Mapbox common's GoogleActivityRecognition: only its companion's error report (a) is called.
package com.mapbox.common.movement

import android.util.Log

class GoogleActivityRecognition {
    companion object {
        /** Logs the exception under the given tag. */
        fun a(tag: String, e: Exception) {
            Log.e(tag, e.message, e)
        }
    }
}

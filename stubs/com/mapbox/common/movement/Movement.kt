/* Stand-in for Mapbox common's movement monitor (called members only): GoogleActivityRecognition's
 * error report (a) and AndroidMovementMonitor's event hand-on.
 */
package com.mapbox.common.movement

import android.util.Log
import com.mapbox.common.MovementInfo
import com.mapbox.common.MovementModeObserver

class GoogleActivityRecognition {
    companion object {
        /** Logs the exception under the given tag. */
        fun a(tag: String, e: Exception) {
            Log.e(tag, e.message, e)
        }
    }
}

object AndroidMovementMonitor {
    fun a(observer: MovementModeObserver, info: MovementInfo): Unit = throw UnsupportedOperationException("Mapbox is not part of this build")
}

/*
 * Checks the three ways LocationResultCallback answers a result channel. A location becomes
 * LocationConverter's map, an error code becomes ErrorMessages' code and message, and a finished
 * task answers success with null.
 */
package app.integrity

import android.location.Location
import com.google.android.gms.tasks.Tasks
import host.Reply
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocationResultCallbackTest {
    @Test
    fun locationErrorCodeAndTaskSuccessAnswerTheChannel() {
        val fix = Location("gps").apply {
            latitude = 59.33; longitude = 18.06; accuracy = 4f; altitude = 21.0; speed = 1.5f; bearing = 90f; time = 1700
        }
        val located = Reply()
        LocationResultCallback(located, 3).onLocation(fix)
        // The float fields accuracy, speed and bearing come back widened to Double, with bearing
        // under the key heading and time as a Long.
        assertEquals(
            mapOf("latitude" to 59.33, "longitude" to 18.06, "accuracy" to 4.0, "altitude" to 21.0,
                "speed" to 1.5, "heading" to 90.0, "timestamp" to 1700L),
            located.value,
        )

        val failed = Reply()
        LocationResultCallback(failed, 4).onError(1)
        assertEquals("locationServicesDisabled" to "Location services are disabled on this device.", failed.errorCode to failed.value)

        val finished = Reply()
        LocationResultCallback(finished, 2).onSuccess(Tasks.forResult(null))
        assertEquals(true to null, finished.done to finished.value)
    }
}

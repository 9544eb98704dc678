/*
 * Turns an Android Location into the map that the location channel answers with.
 */
package location

import android.location.Location

object LocationConverter {
    fun toMap(location: Location): Map<String, Any?> = mapOf(
        "latitude" to location.latitude,
        "longitude" to location.longitude,
        "accuracy" to location.accuracy.toDouble(),
        "altitude" to location.altitude,
        "speed" to location.speed.toDouble(),
        "heading" to location.bearing.toDouble(),
        "timestamp" to location.time,
    )
}

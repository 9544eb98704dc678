// Stand-in for the Mapbox Flutter plug-in's logging controller (called members only).
package com.mapbox.maps.mapbox_maps

import com.mapbox.common.LoggingLevel

object LoggingController {
    fun b(level: LoggingLevel, message: String): Unit = throw UnsupportedOperationException("Mapbox is not part of this build")
}

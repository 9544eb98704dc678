// Stand-in for Mapbox common's Google location provider (called members only).
package com.mapbox.common.location

object GoogleDeviceLocationProvider {
    fun b(e: Exception): Unit = throw UnsupportedOperationException("Mapbox is not part of this build")
    fun f(e: Exception): Unit = throw UnsupportedOperationException("Mapbox is not part of this build")
}

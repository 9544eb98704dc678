// Stand-in for Mapbox common's Cronet engine (called members only).
package com.mapbox.common.module.cronet

object LazyEngine {
    fun b(e: Exception): Unit = throw UnsupportedOperationException("Mapbox is not part of this build")
}

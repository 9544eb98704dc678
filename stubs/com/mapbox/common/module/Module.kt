// Stand-in for Mapbox common's HTTP module (called members only).
package com.mapbox.common.module

object MapboxHttpClient {
    fun d(value: String?): Any? = throw UnsupportedOperationException("Mapbox is not part of this build")
}

object StreamingDataReader {
    fun a(value: String?): Unit = throw UnsupportedOperationException("Mapbox is not part of this build")
}

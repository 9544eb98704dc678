// Stand-in for Mapbox common's OkHttp network usage listener (called members only).
package com.mapbox.common.module.okhttp

object NetworkUsageListener {
    fun a(call: okhttp3.Call): okhttp3.EventListener = throw UnsupportedOperationException("Mapbox is not part of this build")
}

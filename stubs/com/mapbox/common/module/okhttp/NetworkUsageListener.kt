// Stand-in for Mapbox common's OkHttp network usage listener (called members only).
package com.mapbox.common.module.okhttp

object NetworkUsageListener {
    fun a(call: j6.i_2): f6.p_2 = throw UnsupportedOperationException("Mapbox is not part of this build")
}

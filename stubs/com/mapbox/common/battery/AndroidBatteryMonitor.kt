// Stand-in for Mapbox common's battery monitor (called members only).
package com.mapbox.common.battery

import com.mapbox.bindgen.Expected
import com.mapbox.common.BatteryMonitorObserver

object AndroidBatteryMonitor {
    fun a(observer: BatteryMonitorObserver, state: Expected<*, *>): Unit = throw UnsupportedOperationException("Mapbox is not part of this build")
}

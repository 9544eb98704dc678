/* Stand-in for Mapbox common (called members only): lifecycle, battery, movement and logging
 * types and the helpers that hand their events on. Mapbox is not part of this build.
 */
package com.mapbox.common

import callbacks.StateCallback

interface BatteryMonitorObserver

interface LifecycleState

interface LoggingLevel

interface MovementInfo

interface MovementModeObserver

object LifecycleMonitorAndroid {
    fun b(entry: Map.Entry<*, *>, state: LifecycleState): Unit = throw UnsupportedOperationException("Mapbox is not part of this build")
}

object LifecycleUtils {
    fun c(callback: StateCallback, state: LifecycleState): Unit = throw UnsupportedOperationException("Mapbox is not part of this build")
}

// Stand-in for the Mapbox renderer's EGL core (called members only; a renderer, not rebuilt).
package com.mapbox.maps.renderer.egl

import com.mapbox.maps.renderer.RendererError
import com.mapbox.maps.renderer.RendererSetupErrorListener
import java.util.HashSet
import java.util.LinkedList

object EGLCore {
    fun a(listeners: HashSet<*>, error: RendererError): Unit = throw UnsupportedOperationException("Mapbox is not part of this build")
    fun b(listeners: LinkedList<*>, listener: RendererSetupErrorListener): Unit = throw UnsupportedOperationException("Mapbox is not part of this build")
}

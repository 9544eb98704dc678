/* Stand-in for the Mapbox map renderer (a renderer, not rebuilt): its render thread and the
 * render events and errors it hands on.
 */
package com.mapbox.maps.renderer

interface RenderEvent

interface RendererError

interface RendererSetupErrorListener

class MapboxRenderThread private constructor() {
    companion object {
        fun g(thread: MapboxRenderThread, event: RenderEvent): Unit = throw UnsupportedOperationException("Mapbox is not part of this build")
    }
}

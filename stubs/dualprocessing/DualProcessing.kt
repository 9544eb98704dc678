/* Stand-in for CameraX's dual GL surface processor (called members only) and the closer of its
 * input surfaces.
 */
package dualprocessing

import android.graphics.SurfaceTexture
import android.os.Handler
import android.view.Surface
import gl.GlRenderer
import processing.OutputSurface
import java.util.concurrent.Executor

interface DualGlSurfaceProcessor : SurfaceTexture.OnFrameAvailableListener {
    val glExecutor: Executor
    val glHandler: Handler
    val renderer: GlRenderer
    val outputSurfaces: MutableMap<OutputSurface, Surface>
    var inputSurfaceCount: Int
    var primaryTexture: SurfaceTexture?
    var secondaryTexture: SurfaceTexture?
}

class DualSurfaceCloser(val owner: DualGlSurfaceProcessor, val texture: SurfaceTexture, val surface: Surface)

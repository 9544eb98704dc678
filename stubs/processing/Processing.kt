/* Stand-in for CameraX's GL surface processor (types and called members only): its renderer,
 * executors, output surfaces and snapshots, and the closer of an input surface; and the image
 * packet of capture processing.
 */
package processing

import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.os.Handler
import android.util.Size
import android.view.Surface
import capture.InputSurfaceRequest
import consumers.IndexedConsumer
import exif.ExifData
import gl.GlRenderer
import java.util.concurrent.Executor

interface GlSurfaceProcessor : SurfaceTexture.OnFrameAvailableListener {
    val pendingSnapshots: MutableCollection<PendingSnapshot>
    val glExecutor: Executor
    val glHandler: Handler
    val renderer: GlRenderer
    val outputSurfaces: MutableMap<OutputSurface, Surface>
    var inputSurfaceCount: Int
}

interface PendingSnapshot

interface OutputSurface { fun getSurface(executor: Executor, listener: IndexedConsumer): Surface }

class InputSurfaceCloser(val owner: GlSurfaceProcessor, val request: InputSurfaceRequest, val texture: SurfaceTexture, val surface: Surface)

/** One image and its metadata as it moves through capture processing. */
class ImagePacket(
    val data: Any?,
    val exif: ExifData?,
    val format: Int,
    val size: Size,
    val cropRect: Rect,
    val rotationDegrees: Int,
    val sensorToBufferTransform: Matrix,
    val captureResult: Any?,
)

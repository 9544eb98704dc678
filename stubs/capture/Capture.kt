/* Stand-in for CameraX capture types (called members only): a surface request, an output surface
 * event, session callbacks and config, enum ordinals, the capture exception, a closeable resource
 * and the camera frame with its planes.
 */
package capture

import android.util.Size
import android.view.Surface
import listeners.IndexedListener
import processing.OutputSurface
import java.nio.ByteBuffer
import java.util.concurrent.Executor

interface InputSurfaceRequest {
    val resolution: Size
    val primary: Boolean
    fun setTransformationListener(executor: Executor, listener: IndexedListener)
    fun provideSurface(surface: Surface, executor: Executor, closer: Any)
}

class OutputSurfaceEvent(val surface: OutputSurface)

interface SessionCallbacks

interface SessionConfigHolder { val callbacks: Any? }

object EnumOrdinals {
    fun ordinal(state: Any?): Int = (state as Enum<*>).ordinal
}

class CaptureException(val code: Int, message: String, cause: Throwable?) : Exception(message, cause)

interface CloseableResource { fun close() }

/** A camera frame over its planes' real bytes; [closed] turns true once it is closed. */
class ImageFrame(val width: Int, val height: Int, private val planeArray: Array<Plane>) {
    var closed = false
        private set

    fun planes(): Array<Plane> = planeArray

    fun close() { closed = true }

    class Plane(private val data: ByteBuffer, val rowStride: Int, val pixelStride: Int) {
        fun buffer(): ByteBuffer = data
    }
}

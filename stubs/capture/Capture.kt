/* Stand-in for CameraX capture types (called members only): a surface request, an output surface
 * event, session callbacks and config, and enum ordinals.
 */
package capture

import android.util.Size
import android.view.Surface
import listeners.IndexedListener
import processing.OutputSurface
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

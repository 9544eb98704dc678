/* Stand-in for CameraX under obfuscated names (called members only): the surface request (Q0_2:
 * resolution b, provideSurface a) and the surface provider (y0).
 */
package H

import android.util.Size
import android.view.Surface
import java.util.concurrent.Executor

interface Q0_2 {
    val b: Size
    fun a(surface: Surface, executor: Executor, listener: Any)
}

interface y0 { fun a(request: Q0_2) }

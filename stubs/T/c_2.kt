// Stand-in for CameraX's surface-result listener (obfuscated T.c_2): the surface and texture it is for.
package T

import android.graphics.SurfaceTexture
import android.view.Surface

class c_2(val surface: Surface, val kind: Int, val texture: SurfaceTexture)

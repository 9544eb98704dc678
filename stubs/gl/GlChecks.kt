/* Stand-in for CameraX's OpenGL renderer and its checks: the renderer's textures, state and GL
 * thread, and the checks that it is initialized and that the caller runs on its thread.
 */
package gl

import android.view.Surface

interface GlRenderer {
    val initialized: Boolean
    val glThread: Thread
    val textureId: Int
    val primaryTextureId: Int
    val secondaryTextureId: Int
    fun registerOutputSurface(surface: Surface)
}

object GlChecks {
    fun checkInitialized(initialized: Boolean, expected: Boolean) {
        check(initialized == expected) { if (expected) "OpenGlRenderer is not initialized" else "OpenGlRenderer is already initialized" }
    }

    fun checkGlThread(glThread: Thread) {
        check(Thread.currentThread() === glThread) { "Method call must be on the GL thread" }
    }
}

/* Stand-in for ML Kit's InputImage under its obfuscated name: an NV21 frame's width (b), height (c),
 * bytes and rotation, and the log line (a) written when one is made.
 */
package I3

import android.os.SystemClock
import android.util.Log
import java.nio.ByteBuffer

class a_2(@JvmField val b: Int, @JvmField val c: Int, @JvmField val buffer: ByteBuffer, @JvmField val rotation: Int) {
    companion object {
        fun a(kind: Int, startMs: Long, height: Int, width: Int, size: Int, rotation: Int) {
            Log.v("InputImage", "kind $kind, ${width}x$height, $size bytes, rotation $rotation, ${SystemClock.elapsedRealtime() - startMs} ms")
        }
    }
}

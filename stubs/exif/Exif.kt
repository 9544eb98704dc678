/* Stand-in for CameraX's Exif wrapper (read from the real bytes by the reader it is given) and its
 * transform constants.
 */
package exif

import android.graphics.RectF
import exifio.ExifReader

class ExifData(val exif: ExifReader)

object Transforms {
    val unitRect = RectF(0f, 0f, 1f, 1f)
}

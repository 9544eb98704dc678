/* Stand-in for the support helpers CameraX and the emoji library use: an async handler, the
 * YUV-to-JPEG encoder (handing on to Android's Bitmap and ExifInterface), the load callback,
 * the debug log and the atomic state factory.
 */
package support

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.media.ExifInterface
import android.os.Handler
import android.os.Looper
import android.util.Log
import atomic.AtomicState
import capture.ImageFrame
import imageutil.EncodeFailedException
import java.io.ByteArrayOutputStream
import java.io.File

object Handlers {
    /**
     * Handler.createAsync exists only from API 28, while androidx's HandlerCompat.createAsync also
     * falls back on older versions.
     */
    fun create(looper: Looper): Handler = Handler.createAsync(looper)
}

object JpegEncoder {
    /** Encodes a YUV_420_888 frame's crop as JPEG and writes the rotation as its Exif orientation. */
    fun encode(image: ImageFrame?, cropRect: Rect, quality: Int, rotationDegrees: Int): ByteArray {
        // Converts each pixel in Kotlin and compresses a Bitmap, whereas CameraX hands NV21 bytes
        // to YuvImage.
        val frame = requireNotNull(image)
        val (y, u, v) = frame.planes()
        val argb = IntArray(frame.width * frame.height)
        for (row in 0 until frame.height) for (col in 0 until frame.width) {
            argb[row * frame.width + col] = rgb(y.at(row, col), u.at(row / 2, col / 2), v.at(row / 2, col / 2))
        }
        val bitmap = Bitmap.createBitmap(argb, frame.width, frame.height, Bitmap.Config.ARGB_8888)
        val crop = Bitmap.createBitmap(bitmap, cropRect.left, cropRect.top, cropRect.width(), cropRect.height())
        val out = ByteArrayOutputStream()
        if (!crop.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
            throw EncodeFailedException("Bitmap failed to encode jpeg.")
        }
        val file = File.createTempFile("frame", ".jpg")
        try {
            file.writeBytes(out.toByteArray())
            val exif = ExifInterface(file)
            val orientation = when (rotationDegrees) {
                90 -> ExifInterface.ORIENTATION_ROTATE_90
                180 -> ExifInterface.ORIENTATION_ROTATE_180
                270 -> ExifInterface.ORIENTATION_ROTATE_270
                else -> ExifInterface.ORIENTATION_NORMAL
            }
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, orientation.toString())
            exif.saveAttributes()
            return file.readBytes()
        } finally {
            file.delete()
        }
    }

    /** One BT.601 YUV pixel as ARGB. */
    fun rgb(y: Byte, u: Byte, v: Byte): Int {
        val luma = (y.toInt() and 0xff) - 16
        val cb = (u.toInt() and 0xff) - 128
        val cr = (v.toInt() and 0xff) - 128
        val r = (1.164f * luma + 1.596f * cr).toInt().coerceIn(0, 255)
        val g = (1.164f * luma - 0.392f * cb - 0.813f * cr).toInt().coerceIn(0, 255)
        val b = (1.164f * luma + 2.017f * cb).toInt().coerceIn(0, 255)
        return Color.rgb(r, g, b)
    }

    private fun ImageFrame.Plane.at(row: Int, col: Int): Byte = buffer().get(row * rowStride + col * pixelStride)
}

interface LoadCallback

object LogHelper {
    /**
     * Always logs, whereas CameraX's Logger first checks the tag's log level.
     */
    fun debug(tag: String, message: String) { Log.d(tag, message) }
}

object StateHolders {
    fun create(state: Any?): AtomicState = AtomicState(state)
}

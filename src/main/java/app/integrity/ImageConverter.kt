/*
 * Holds a shared fast-mode face detector, created on first use, and a single-thread executor, plus
 * a helper that turns raw NV21 camera bytes into a rotated, mirrored JPEG.
 */
package app.integrity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions
import java.io.ByteArrayOutputStream
import java.util.concurrent.Executors

object ImageConverter {

    val faceDetector = lazy {
        FaceDetection.getClient(
            FaceDetectorOptions.Builder()
                .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
                .build()
        )
    }

    val executor = Executors.newSingleThreadExecutor()

    // Encodes an NV21 frame as JPEG, rotated and mirrored horizontally.
    fun convertToJpeg(
        imageWidth: Int,
        imageHeight: Int,
        rotationDegrees: Int,
        nv21: ByteArray,
    ): ByteArray {
        val jpeg = ByteArrayOutputStream()
        // This intermediate JPEG is decoded straight back into a Bitmap so the matrix below can be
        // applied to it.
        YuvImage(nv21, ImageFormat.NV21, imageWidth, imageHeight, null)
            .compressToJpeg(Rect(0, 0, imageWidth, imageHeight), 92, jpeg)

        val src = BitmapFactory.decodeByteArray(jpeg.toByteArray(), 0, jpeg.size())
        val matrix = Matrix().apply {
            postRotate(rotationDegrees.toFloat())
            // The mirror is applied after the rotation, so it flips the already rotated image
            // across its vertical axis; reversing the order would give a different image at 90 or
            // 270 degrees.
            postScale(-1f, 1f)
        }
        val bitmap = Bitmap.createBitmap(src, 0, 0, src.width, src.height, matrix, true)

        val output = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, output)
        return output.toByteArray()
    }
}

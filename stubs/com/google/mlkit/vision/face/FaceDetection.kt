/* Stand-in for ML Kit face detection (com.google.mlkit.vision.face), which no registry serves as a
 * jar: the client factory, its options, and the detector, which hands on to OpenCV (Debian's
 * libopencv-java and opencv-data): its frontal-face Haar cascade finds the faces on the frame's
 * luma plane turned upright, and its eye cascade gives the yaw from where the eyes sit in the face.
 */
package com.google.mlkit.vision.face

import org.opencv.core.Core
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.MatOfRect
import org.opencv.core.Rect
import org.opencv.objdetect.CascadeClassifier
import vision.DetectedFace
import kotlin.math.asin

class FaceDetectorOptions private constructor(val performanceMode: Int) {
    class Builder {
        private var performanceMode = PERFORMANCE_MODE_FAST
        fun setPerformanceMode(mode: Int) = apply { performanceMode = mode }
        fun build() = FaceDetectorOptions(performanceMode)
    }

    companion object {
        const val PERFORMANCE_MODE_FAST = 1
    }
}

class FaceDetector internal constructor(val options: FaceDetectorOptions) : M3.a_2() {
    init {
        System.loadLibrary(Core.NATIVE_LIBRARY_NAME)
    }

    private val faces = cascade("frontalface_default")
    private val eyes = cascade("eye")

    override fun detect(image: I3.a_2): Any? {
        val luma = ByteArray(image.b * image.c).also { image.buffer.duplicate().rewind().get(it) }
        val frame = Mat(image.c, image.b, CvType.CV_8UC1).apply { put(0, 0, luma) }
        val upright = Mat()
        when (image.rotation) {
            90 -> Core.rotate(frame, upright, Core.ROTATE_90_CLOCKWISE)
            180 -> Core.rotate(frame, upright, Core.ROTATE_180)
            270 -> Core.rotate(frame, upright, Core.ROTATE_90_COUNTERCLOCKWISE)
            else -> frame.copyTo(upright)
        }
        return find(faces, upright).map { box ->
            val pair = find(eyes, upright.submat(Rect(box.x, box.y, box.width, box.height / 2)))
                .sortedByDescending { it.area() }.take(2)
            // The eyes' midpoint right of the box's centre: the face turns toward the image's right.
            val offset = if (pair.size < 2) 0.0 else (pair.sumOf { it.x + it.width / 2.0 } - box.width) / box.width
            DetectedFace(
                android.graphics.Rect(box.x, box.y, box.x + box.width, box.y + box.height),
                Math.toDegrees(asin(offset.coerceIn(-1.0, 1.0))).toFloat()
            )
        }
    }

    private fun find(cascade: CascadeClassifier, image: Mat) = MatOfRect().also { cascade.detectMultiScale(image, it) }.toList()

    private fun cascade(name: String) = CascadeClassifier("/usr/share/opencv4/haarcascades/haarcascade_$name.xml")
}

object FaceDetection {
    fun getClient(options: FaceDetectorOptions) = FaceDetector(options)
}

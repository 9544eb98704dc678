/* Stand-in for ML Kit face detection (com.google.mlkit.vision.face), which no registry serves as a
 * jar: the client factory and its options.
 */
package com.google.mlkit.vision.face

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

class FaceDetector internal constructor(val options: FaceDetectorOptions)

object FaceDetection {
    fun getClient(options: FaceDetectorOptions) = FaceDetector(options)
}

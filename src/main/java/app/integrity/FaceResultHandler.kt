/*
 * Turns a face-detection result into a reply: the face count, plus the yaw and relative width of
 * the largest face when any face was found.
 */
package app.integrity

import reply.ResultChannel
import vision.DetectedFace

class FaceResultHandler(
    private val result: ResultChannel,
    private val rotationDegrees: Int,
    private val imageWidth: Int,
    private val imageHeight: Int,
) : (Any?) -> Any? {

    override fun invoke(faces: Any?): Any? {
        val list = faces as List<DetectedFace>
        // The face with the largest bounding box; the first one wins on ties.
        val largest = list.maxByOrNull { it.boundingBox.width() * it.boundingBox.height() }

        if (largest == null) {
            result.success(mapOf("faces" to 0))
            return Unit
        }

        // Frame width as seen after the rotation is applied.
        val frameWidth = if (rotationDegrees % 180 == 0) imageWidth else imageHeight
        // Box width over the upright frame width: a 320-pixel box in a 640x480 frame at 90 degrees
        // gives 320/480, about 0.67.
        val sizeRatio = largest.boundingBox.width().toDouble() / frameWidth

        result.success(
            mapOf(
                "faces" to list.size,
                "yaw" to largest.yaw.toDouble(),
                "size" to sizeRatio
            )
        )
        return Unit
    }
}

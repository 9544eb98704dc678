/*
 * Encodes one NV21 frame of the frame channel with ImageConverter.convertToJpeg and answers the
 * channel with the JPEG bytes, on the main thread.
 */
package app.bridge

import app.integrity.ImageConverter
import com.ralmevik.app.MainActivity
import reply.ResultChannel

class JpegTask(
    private val bytes: ByteArray,
    private val width: Int,
    private val height: Int,
    private val rotation: Int,
    private val result: ResultChannel,
) : Runnable {
    override fun run() {
        val jpeg = ImageConverter.convertToJpeg(width, height, rotation, bytes)
        MainActivity.mainHandler.post { result.success(jpeg) }
    }
}

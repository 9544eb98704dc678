/*
 * Checks MultiTypeDispatcher's processImage on three kinds of frame. A format 0x23 planar frame
 * becomes a cropped JPEG packet, and a format 0x1005 frame has its bytes copied unchanged. Any
 * other format is rejected, and the input frame is closed in every case.
 */
package app.dispatch

import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.media.ExifInterface
import android.util.Size
import camera.QuirkSet
import capture.ImageFrame
import imageproc.PacketInput
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import processing.ImagePacket
import java.nio.ByteBuffer

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class MultiTypeDispatcherTest {
    private val dispatcher = MultiTypeDispatcher(QuirkSet(emptyList()))

    /**
     * Three planes: a w*h first plane patterned with values 0..199, then two quarter-size planes
     * filled with the constants 100 and 150.
     */
    private fun yuvFrame(w: Int, h: Int) = ImageFrame(
        w, h,
        arrayOf(
            ImageFrame.Plane(ByteBuffer.wrap(ByteArray(w * h) { (it % 200).toByte() }), w, 1),
            ImageFrame.Plane(ByteBuffer.wrap(ByteArray(w * h / 4) { 100 }), w / 2, 1),
            ImageFrame.Plane(ByteBuffer.wrap(ByteArray(w * h / 4) { 150.toByte() }), w / 2, 1),
        ),
    )

    /**
     * Each packet crops to Rect(8, 8, 40, 32), a 32x24 region, and carries rotation 90 both in the
     * image packet and in the input.
     */
    private fun packet(frame: ImageFrame, format: Int, exif: exif.ExifData? = null) =
        PacketInput(ImagePacket(frame, exif, format, Size(frame.width, frame.height), Rect(8, 8, 40, 32), 90, Matrix(), null), 90)

    @Test
    fun yuvAndJpegFramesBecomeJpegPackets() {
        val yuv = yuvFrame(64, 48)
        val encoded = dispatcher.processImage(packet(yuv, 0x23)) as ImagePacket
        val bytes = encoded.data as ByteArray
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        // The JPEG has the crop's size and is not rotated; the rotation of 90 is recorded as an
        // EXIF orientation instead.
        assertEquals(32 to 24, bitmap.width to bitmap.height)
        assertEquals(256 to Size(32, 24), encoded.format to encoded.size)
        assertEquals(ExifInterface.ORIENTATION_ROTATE_90, encoded.exif!!.exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0))
        assertTrue(yuv.closed)

        val jpeg = ImageFrame(32, 24, arrayOf(ImageFrame.Plane(ByteBuffer.wrap(bytes), 0, 0)))
        // The second pass wraps the first result's bytes and EXIF as a single-plane frame.
        val copied = dispatcher.processImage(packet(jpeg, 0x1005, encoded.exif)) as ImagePacket
        assertArrayEquals(bytes, copied.data as ByteArray)
        assertEquals(0x1005, copied.format)
        assertTrue(jpeg.closed)
    }

    @Test
    fun otherFormatsAreRejectedAndTheFrameClosed() {
        val frame = yuvFrame(16, 16)
        // Format 0x11 throws IllegalArgumentException, and the frame is still closed.
        assertThrows(IllegalArgumentException::class.java) { dispatcher.processImage(packet(frame, 0x11)) }
        assertTrue(frame.closed)
    }
}

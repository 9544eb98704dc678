/*
 * Exercises the "ralmevik/frame" channel of a running MainActivity with synthetic NV21 frames.
 * "probe" should find one large, near-frontal face only when the frame's rotation turns it
 * upright, and none in a sideways or blank frame. "jpeg" should return the frame upright and
 * mirrored left to right. A missing byte array or a zero size answers bad_frame.
 */
package app.bridge

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import com.ralmevik.app.MainActivity
import host.Device.Companion.send
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import kotlin.math.abs

/**
 * Native graphics mode gives real Canvas drawing, pixel reads and JPEG decoding, which the pixel
 * assertions depend on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class FrameChannelTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** A grey face-like pattern, 240x320 upright: oval, brows, eyes with lids and irises, mouth. */
    private fun face(): Bitmap {
        val bitmap = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap).apply { drawColor(Color.rgb(90, 90, 90)) }
        fun grey(level: Int, stroke: Float = 0f) = Paint().apply {
            color = Color.rgb(level, level, level)
            if (stroke > 0) style = Paint.Style.STROKE.also { strokeWidth = stroke }
        }
        fun box(x: Float, y: Float, rx: Float, ry: Float) = RectF(x - rx, y - ry, x + rx, y + ry)
        canvas.drawOval(box(120f, 163f, 88f, 112f), grey(170))
        for (x in listOf(84f, 156f)) {
            // An arc starting at 180 degrees and sweeping 180 traces the upper half of its box,
            // giving a brow above each eye and a lid over it.
            canvas.drawArc(box(x, 120f, 24f, 6f), 180f, 180f, false, grey(60, 4f))
            canvas.drawOval(box(x, 140f, 20f, 10f), grey(240))
            canvas.drawOval(box(x, 140f, 9f, 9f), grey(30))
            canvas.drawArc(box(x, 140f, 20f, 10f), 180f, 180f, false, grey(40, 3f))
        }
        canvas.drawOval(box(120f, 220f, 32f, 8f), grey(60))
        return bitmap
    }

    /** The camera's NV21 frame of an upright picture, sideways as the sensor gives it at 90 degrees. */
    private fun frame(upright: Bitmap, rotation: Int): Map<String, Any> {
        // Rotating the 240x320 picture by -90 degrees gives a 320x240 sensor frame, which rotation
        // 90 turns back upright.
        val sensor = Bitmap.createBitmap(upright, 0, 0, upright.width, upright.height, Matrix().apply { postRotate(-90f) }, false)
        val luma = IntArray(sensor.width * sensor.height).also { sensor.getPixels(it, 0, sensor.width, 0, 0, sensor.width, sensor.height) }
        // NV21 is the full luma plane followed by interleaved chroma at quarter resolution. For
        // 320x240 that is 76800 luma bytes, taken from the red channel (equal to the grey level),
        // then 38400 bytes of 128 for neutral colour.
        val bytes = ByteArray(luma.size * 3 / 2) { if (it < luma.size) Color.red(luma[it]).toByte() else 128.toByte() }
        return mapOf("bytes" to bytes, "width" to sensor.width, "height" to sensor.height, "rotation" to rotation)
    }

    @Test
    fun probeFindsTheFaceOnlyUpright() {
        val found = send(activity, FRAME, "probe", frame(face(), 90)).value as Map<*, *>
        assertEquals(1, found["faces"])
        assertTrue("$found", found["size"] as Double in 0.6..0.95 && abs(found["yaw"] as Double) < 10)
        // With rotation 0 the face stays sideways, so none is found.
        assertEquals(mapOf("faces" to 0), send(activity, FRAME, "probe", frame(face(), 0)).value)
        // 384 is 16x16x3/2, so the frame is well formed but all black.
        assertEquals(mapOf("faces" to 0), send(activity, FRAME, "probe", mapOf("bytes" to ByteArray(384), "width" to 16, "height" to 16)).value)
    }

    @Test
    fun jpegIsTheFrameRotatedAndMirrored() {
        val upright = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888).apply {
            Canvas(this).drawRect(0f, 0f, 60f, 60f, Paint().apply { color = Color.WHITE })
        }
        val jpeg = send(activity, FRAME, "jpeg", frame(upright, 90)).value as ByteArray
        val image = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size)
        assertEquals(240 to 320, image.width to image.height)
        // The white square drawn at the upright top-left lands at the top-right after mirroring: x
        // 0..60 becomes 180..240, so pixel 210 is white and pixel 30 is dark.
        assertTrue(Color.red(image.getPixel(210, 30)) > 200 && Color.red(image.getPixel(30, 30)) < 50)
    }

    @Test
    fun missingBytesOrSizeIsBadFrame() {
        assertEquals("bad_frame", send(activity, FRAME, "probe", mapOf("width" to 16, "height" to 16)).errorCode)
        assertEquals("bad_frame", send(activity, FRAME, "jpeg", mapOf("bytes" to ByteArray(384), "width" to 0, "height" to 16)).errorCode)
    }

    companion object {
        const val FRAME = "ralmevik/frame"
    }
}

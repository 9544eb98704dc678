/* Stand-in for CameraX's audio source (called members only) and its access error.
 */
package audio

import buffers.BufferSource

class AudioAccessException(message: String?, cause: Throwable?) : Exception(message, cause)

interface AudioCapture {
    val state: Any?
    val bufferSource: BufferSource?
    fun attachBufferSource(source: BufferSource)
}

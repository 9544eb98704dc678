/* Stand-in for CameraX's video recording types (called members only).
 */
package recording

import observers.SourceHandle
import java.util.function.Consumer

interface OutputObserver

interface RecordEvent

interface RecordingSession { val eventListener: Consumer<RecordEvent> }

interface VideoRecorder {
    val currentSource: SourceHandle?
    val activeRecording: ActiveRecording
    val audioSource: Any?
    val pendingErrorCode: Int
    val pendingErrorCause: Throwable?
    fun onSourceChanged()
    fun finalizeRecording(errorCode: Int, cause: Throwable?)
}

interface ActiveRecording { val stopped: Boolean }

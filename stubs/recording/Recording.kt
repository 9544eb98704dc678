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
    fun onSourceChanged()
}

/* Stand-in for CameraX's config types (called members only): mutable options kept by key, their
 * snapshot, the config builder, the use-case options and capture type, and a device's quirk set.
 */
package camera

class MutableOptions {
    private val values = HashMap<Any, Any?>()

    fun retrieve(option: Any, fallback: Any?): Any? = if (values.containsKey(option)) values[option] else fallback

    fun insert(option: Any, value: Any?) { values[option] = value }
}

class OptionsSnapshot private constructor(val options: MutableOptions?) {
    companion object {
        fun from(options: MutableOptions?): OptionsSnapshot = OptionsSnapshot(options)
    }
}

interface ConfigBuilder {
    fun getCamera(): MutableOptions?
    fun createSession(): UseCaseOptions
}

interface UseCaseOptions {
    companion object {
        const val CAPTURE_TYPE = "captureType"
    }
}

enum class CaptureType { STREAM_SHARING }

/** The quirks a device has; [get] gives the one of the class asked for, or null. */
class QuirkSet(private val quirks: List<Any>) {
    fun get(type: Class<*>): Any? = quirks.firstOrNull { type.isInstance(it) }
}

// Stand-in for CameraX's shared value holder and androidx.core's three-value holder (called members only).
package holders

interface SharedHolder { val value: Any? }

/** Three values and a tag; the first is a deferred result. */
class MultiValueHolder(val deferred: Any?, val second: Any?, val third: Any?, val tag: Int)

/* Stand-in for CameraX's JPEG device quirks (types and called members only): the quirk that marks
 * JPEG metadata as unreliable, and the one that marks a device's JPEGs as carrying padding.
 */
package androidx.camera.core.internal.compat.quirk

class IncorrectJpegMetadataQuirk

class LargeJpegImageQuirk {
    companion object {
        @JvmField val a: Set<String> = emptySet()

        @JvmStatic fun e(): Boolean = throw UnsupportedOperationException("CameraX device quirks are not part of this build")
    }
}

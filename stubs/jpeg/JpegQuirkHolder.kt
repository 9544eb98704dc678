/* Stand-in for CameraX's JPEG packet step state: the metadata quirk read from the device's quirks.
 */
package jpeg

import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk
import camera.QuirkSet

class JpegQuirkHolder(quirkSet: QuirkSet) {
    val metadataQuirk: Any? = quirkSet.get(IncorrectJpegMetadataQuirk::class.java)
}

/* Stand-in for CameraX's device quirk registry: this host registers no quirk.
 */
package quirks

import camera.QuirkSet

object DeviceQuirkRegistry {
    val quirks = QuirkSet(emptyList())
}

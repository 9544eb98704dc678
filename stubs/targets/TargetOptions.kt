/* Stand-in for CameraX's target option keys.
 */
package targets

object TargetOptions {
    const val TARGET_CLASS = "targetClass"
    const val TARGET_NAME = "targetName"
}

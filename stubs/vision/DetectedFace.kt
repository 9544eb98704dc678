/* Stand-in for ML Kit's detected Face: its bounding box and head yaw (Euler Y) in degrees.
 */
package vision

import android.graphics.Rect

open class DetectedFace(val boundingBox: Rect, val yaw: Float)

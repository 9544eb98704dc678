/* Stand-in for ML Kit's logged face detector options and their event (types and fields only).
 */
package faceoptions

import com.google.android.gms.internal.mlkit_vision_face_bundled.Q4_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.R4_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.S4_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.T4_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.x_2

class FaceOptionsBuilder {
    var classificationMode: Q4_2? = null
    var landmarkMode: S4_2? = null
    var contourMode: R4_2? = null
    var performanceMode: T4_2? = null
    var minFaceSize: Float = 0f
    var trackingEnabled: Boolean = false
}

class FaceEvent(val request: x_2, val kind: Int)

/* Stand-in for ML Kit face detection's internal usage logging, under its obfuscated names (types
 * and called members only): the detector options (E7), the option modes, the logged options and
 * event, the event kinds (m5_2) and the logger (y7).
 */
package com.google.android.gms.internal.mlkit_vision_face_bundled

import com.google.android.gms.tasks.Task
import faceoptions.FaceOptionsBuilder
import pairs.ValueBundle

class E7(val a: Int, val b: Int, val c: Int, val d: Int, val e: Boolean, val f: Float)

enum class Q4_2 { NO_CLASSIFICATIONS, ALL_CLASSIFICATIONS }

enum class R4_2 { NO_CONTOURS, ALL_CONTOURS }

enum class S4_2 { NO_LANDMARKS, ALL_LANDMARKS }

enum class T4_2 { FAST, ACCURATE }

class U4_2(val options: FaceOptionsBuilder)

class P4_2(val bundle: ValueBundle)

class x_2 { var c: P4_2? = null }

class l5

enum class m5_2 { OPTIONAL_MODULE_FACE_DETECTION_CREATE, OPTIONAL_MODULE_FACE_DETECTION_INFERENCE }

class y7(val e: Task<*>, val g: Any?) {
    val i = HashMap<m5_2, Long?>()
}

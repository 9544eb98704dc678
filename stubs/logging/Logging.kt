/* Stand-in for plug-in logging helpers: error logging and the copy of a work input map.
 */
package logging

import android.util.Log

object LogUtil {
    fun error(tag: String, message: String, error: Throwable) {
        Log.e(tag, message, error)
    }
}

object MapConverter {
    fun convert(map: Map<String, Any?>): Map<String, Any?> = HashMap(map)
}

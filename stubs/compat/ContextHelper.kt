/* Stand-in for the androidx.core compat helper that picks service-binding flags for a context. No
 * job binds a service, so it is not rebuilt.
 */
package compat

import android.content.Context

object ContextHelper {
    fun flags(context: Context): Int = throw UnsupportedOperationException("Service binding is not part of this build")
}

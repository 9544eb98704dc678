/* Stand-in for FirebaseApp under its obfuscated name: the default app over the application context,
 * made once when the app's plug-ins are registered (a) and read by the Firebase libraries (b).
 */
package d3

import android.content.Context

class g_2 private constructor(val context: Context) {
    companion object {
        private var default: g_2? = null

        @Synchronized fun a(context: Context): g_2 = default ?: g_2(context.applicationContext).also { default = it }

        @Synchronized fun b(): g_2 = checkNotNull(default) { "Default FirebaseApp is not initialized in this process." }
    }
}

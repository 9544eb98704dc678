/* Stand-in for the Flutter engine that a background worker starts (a host program, not rebuilt):
 * its plug-in registry and its Dart executor.
 */
package engine

import android.content.Context
import dartcall.CallbackEntry
import plugins.EnginePlugin

class BackgroundEngine(val context: Context) {
    val pluginRegistry = PluginRegistry()
    val dartExecutor = DartExecutor()

    class PluginRegistry { val plugins = HashMap<Class<*>, EnginePlugin>() }

    class DartExecutor {
        val messenger: Any get() = throw UnsupportedOperationException("The Flutter engine is not part of this build")
        fun executeCallback(entry: CallbackEntry): Unit = throw UnsupportedOperationException("The Flutter engine is not part of this build")
    }
}

// Stand-in for the workmanager plug-in's timeout: a delayed task that is posted once.
package scheduling

import android.os.Handler
import app.dispatch.DelayedTask
import java.util.concurrent.atomic.AtomicBoolean

class TimeoutTask(val handler: Handler, callback: Runnable) {
    val started = AtomicBoolean(false)
    val task = DelayedTask(callback)
}

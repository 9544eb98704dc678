/* Stand-in for the workmanager plug-in (called members only) and its observer adapter.
 */
package workplugin

import dev.fluttercommunity.workmanager.BackgroundWorker
import plugins.EnginePlugin
import workstore.WorkCallback

interface WorkerPlugin : EnginePlugin { var worker: BackgroundWorker? }

class ObserverAdapter(val callback: WorkCallback)

// Stand-in for the Flutter engine's DartCallback: assets, callback information and entrypoint.
package dartcall

import android.content.res.AssetManager
import io.flutter.view.FlutterCallbackInformation

class CallbackEntry(val kind: Int, val assets: AssetManager, val callback: FlutterCallbackInformation, val entrypoint: String)

/* Stand-in for plug-in listeners: the location plug-in's exception callback, CameraX's indexed
 * transformation listener, Play services' failure callback and a plug-in's message target.
 */
package listeners

import com.google.android.gms.tasks.OnFailureListener

interface ExceptionCallback : OnFailureListener

class IndexedListener(val owner: Any?, val index: Int, val target: Any?)

interface FailureCallback { fun fail(e: Exception?) }

interface MessageTarget { fun deliver(message: String?) }

/* Stand-in for plug-in listeners: the location plug-in's exception callback and CameraX's indexed
 * transformation listener.
 */
package listeners

import com.google.android.gms.tasks.OnFailureListener

interface ExceptionCallback : OnFailureListener

class IndexedListener(val owner: Any?, val index: Int, val target: Any?)

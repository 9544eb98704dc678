/* Stand-in for the location plug-in's exception callback.
 */
package listeners

import com.google.android.gms.tasks.OnFailureListener

interface ExceptionCallback : OnFailureListener

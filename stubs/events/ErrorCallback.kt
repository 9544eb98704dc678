/* Stand-in for the location plug-in's error-code callback.
 */
package events

interface ErrorCallback { fun onError(error: Int) }

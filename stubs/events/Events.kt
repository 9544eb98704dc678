/* Stand-in for the location plug-in's error-code callback and CameraX's event consumer.
 */
package events

interface ErrorCallback { fun onError(error: Int) }

fun interface EventConsumer { fun accept(event: Any?) }

/*
 * Error carried back from the Dart side of a pigeon channel: a code, a message and optional details.
 */
package workmanager.pigeon

class FlutterError(
    val code: String,
    override val message: String? = null,
    val details: Any? = null,
) : Throwable()

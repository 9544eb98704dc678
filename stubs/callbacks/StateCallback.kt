// Stand-in for Mapbox common's lifecycle state callback (type only) and a plug-in's pending result with its sink.
package callbacks

interface StateCallback

interface PendingResult {
    val sink: Any?
    fun fail(e: Exception?)
}

/* Stand-in for CameraX's source handle and tracked observer group (called members only).
 */
package observers

interface SourceHandle

interface TrackedObserverGroup {
    val registry: Registry
    val pendingObservers: MutableSet<Any?>

    interface Registry { val observers: MutableList<Any?> }
}

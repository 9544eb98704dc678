/* Stand-in for Play services' fused location client (not part of this build).
 */
package locationclient

import locationupdates.LocationRequestData
import tasks.TaskSource

class LocationClientImpl {
    fun requestUpdates(request: LocationRequestData?, source: TaskSource?): Unit =
        throw UnsupportedOperationException("Play services location is not part of this build")
}

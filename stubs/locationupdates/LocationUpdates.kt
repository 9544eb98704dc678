/* Stand-in for Play services location's update types: the availability listener and the request.
 */
package locationupdates

import com.google.android.gms.location.LocationAvailability

interface AvailabilityListener { fun onLocationAvailability(availability: LocationAvailability?) }

class LocationRequestData

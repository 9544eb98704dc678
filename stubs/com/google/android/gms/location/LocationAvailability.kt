/* Stand-in for Play services location's availability value (type only).
 */
package com.google.android.gms.location

class LocationAvailability

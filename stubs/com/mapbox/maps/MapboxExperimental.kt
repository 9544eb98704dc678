// Stand-in for the Mapbox Maps SDK's com.mapbox.maps package: the marker of its experimental API.
package com.mapbox.maps

annotation class MapboxExperimental

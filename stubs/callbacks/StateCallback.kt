// Stand-in for Mapbox common's lifecycle state callback (type only).
package callbacks

interface StateCallback

/*
 * Code and message for a location error code, as LocationResultCallback answers them.
 */
package app.camera.config

object ErrorMessages {
    /**
     * Indexed by location error code: position is the code, so code 1 gives
     * locationServicesDisabled, as LocationResultCallbackTest expects.
     */
    private val codes = arrayOf(
        "permissionDenied" to "User denied permissions to access the device's location.",
        "locationServicesDisabled" to "Location services are disabled on this device.",
        "permissionDefinitionsNotFound" to "No location permissions are defined in the manifest.",
        "activityMissing" to "Activity is missing. This might happen when running the app in the background.",
        "errorWhileAcquiringPosition" to "An unexpected error occurred while trying to acquire the device's position.",
    )

    /**
     * A code outside the array, negative or too large, falls back to unknownError; code 7 gives
     * "Unknown location error 7."
     */
    private fun entry(error: Int) = codes.getOrNull(error) ?: ("unknownError" to "Unknown location error $error.")

    fun code(error: Int): String = entry(error).first

    fun message(error: Int): String = entry(error).second
}

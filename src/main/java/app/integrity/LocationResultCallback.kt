/*
 * Forwards the outcome of location, task, error-code and exception callbacks to one result
 * channel. A location becomes a converted map and a task success replies null. An error code
 * becomes an error reply with code and message from ErrorMessages. An exception becomes a success
 * reply rather than an error, shaped by the mode.
 */
package app.integrity

import android.location.Location
import app.camera.config.ErrorMessages
import com.google.android.gms.tasks.Task
import events.ErrorCallback
import listeners.ExceptionCallback
import location.LocationConverter
import reply.ResultChannel
import tasks.FailureCallback
import tasks.LocationCallback

class LocationResultCallback(
    private val result: ResultChannel,
    private val mode: Int
) : LocationCallback, FailureCallback, ErrorCallback, ExceptionCallback {

    override fun onLocation(location: Location) {
        result.success(LocationConverter.toMap(location))
    }

    override fun onSuccess(task: Task<*>) {
        result.success(null)
    }

    override fun onError(error: Int) {
        when (mode) {
            4 -> result.error(
                ErrorMessages.code(error),
                ErrorMessages.message(error),
                null
            )

            else -> result.error(
                ErrorMessages.code(error),
                ErrorMessages.message(error),
                null
            )
        }
    }

    override fun onFailure(error: Exception) {
        when (mode) {
            // Failed detection is reported as no faces found.
            0 -> result.success(mapOf("faces" to 0))

            else -> {
                // Any mode other than 0 swallows the exception and answers null.
                result.success(null)
            }
        }
    }
}

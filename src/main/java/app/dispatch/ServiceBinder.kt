/*
 * Binds the service that a request names, with the given bind flags.
 */
package app.dispatch

import service.ServiceRequest

interface ServiceBinder {
    fun bind(request: ServiceRequest, flags: Int)
}

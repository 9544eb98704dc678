/* Stand-in for Play services' binding callbacks: a release and a listener notifier.
 */
package binding

interface ReleaseCallback { fun release() }

interface ServiceCallback { fun notifyLocationAvailability(payload: Any?) }

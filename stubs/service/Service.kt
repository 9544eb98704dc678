/* Stand-in for Play services' remote service types (called members only) and its module version
 * lookup.
 */
package service

import android.os.IBinder
import android.os.Parcel

interface RemoteService

interface RemoteServiceProxy : RemoteService {
    val remote: IBinder
    fun obtainData(): Parcel
}

class ServiceRequest

class VersionLookup {
    fun lookup(key: Any?): String = throw UnsupportedOperationException("Play services modules are not part of this build")

    companion object {
        val shared = VersionLookup()
    }
}

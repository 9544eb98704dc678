/* Stand-in for Room's table-tracking LiveData (called members only): the observers (e) that it
 * feeds while its tables change.
 */
package tracking

import androidx.lifecycle.A_2
import androidx.work.impl.WorkDatabase_Impl

class TableTrackingData(val database: WorkDatabase_Impl, val container: Any?, val tables: Array<String>, val query: Any?) {
    val observers = ArrayList<A_2>()

    fun e(observer: A_2) {
        observers.add(observer)
    }
}

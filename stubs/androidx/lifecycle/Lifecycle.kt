/* Stand-in for androidx.lifecycle's MediatorLiveData under obfuscated names: a source link
 * (source a, observer b) and the mediator with its sources map, its active count c and its
 * forever-observers (e).
 */
package androidx.lifecycle

import safemap.LinkedEntryMap

class A_2(val a: Any?, val b: Any?)

class B_2 {
    var l: LinkedEntryMap? = null
    var c = 0
    val observers = ArrayList<Any?>()

    fun e(observer: Any?) {
        observers.add(observer)
    }
}

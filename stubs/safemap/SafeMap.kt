/* Stand-in for androidx.arch.core's SafeIterableMap: a linked list of entries, looked up by key
 * identity.
 */
package safemap

class LinkedEntryMap {
    var size = 0
    var head: MapEntry? = null
    var tail: MapEntry? = null

    fun find(key: Any?): MapEntry? {
        var entry = head
        while (entry != null && entry.key !== key) entry = entry.next
        return entry
    }
}

class MapEntry(val key: Any?, val value: Any?) {
    var next: MapEntry? = null
    var previous: MapEntry? = null
}

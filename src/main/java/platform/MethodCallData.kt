/*
 * One method call that arrived on a channel: its method name and its arguments.
 */
package platform

class MethodCallData(@JvmField val method: String, @JvmField val arguments: Any?) {
    /** The argument under [key] when the arguments are a map, else null. */
    @Suppress("UNCHECKED_CAST")
    fun <T> argument(key: String): T? = (arguments as? Map<*, *>)?.get(key) as T?
}

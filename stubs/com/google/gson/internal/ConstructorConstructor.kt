/* Stand-in for gson's internal object-construction helpers, under the obfuscated factory names the
 * plug-ins call: each factory makes a fresh empty collection or map of one kind.
 */
package com.google.gson.internal

import java.util.ArrayDeque
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap

fun interface ObjectConstructor<T> {
    fun construct(): T
}

object ConstructorConstructor {
    @JvmStatic fun p(): Any = TreeSet<Any?>()
    @JvmStatic fun c(): Any = LinkedHashSet<Any?>()
    @JvmStatic fun j(): Any = ArrayDeque<Any?>()
    @JvmStatic fun a(): Any = ArrayList<Any?>()
    @JvmStatic fun h(): Any = ConcurrentSkipListMap<Any?, Any?>()
    @JvmStatic fun b(): Any = ConcurrentHashMap<Any?, Any?>()
    @JvmStatic fun l(): Any = TreeMap<Any?, Any?>()
    @JvmStatic fun r(): Any = LinkedHashMap<Any?, Any?>()
    @JvmStatic fun t(): Any = LinkedHashMap<Any?, Any?>()

    /** Each named factory reports that the type can't be made without a registered creator. */
    @JvmStatic fun o(message: String): Any = throw RuntimeException("Unable to create instance of $message")
    @JvmStatic fun n(message: String): Any = o(message)
    @JvmStatic fun k(message: String): Any = o(message)
    @JvmStatic fun q(message: String): Any = o(message)
    @JvmStatic fun d(message: String): Any = o(message)
    @JvmStatic fun u(message: String): Any = o(message)
}

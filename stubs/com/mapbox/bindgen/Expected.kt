// Stand-in for Mapbox bindgen's Expected (type only) and its transformer and action callbacks.
package com.mapbox.bindgen

class Expected<E, V> private constructor() {
    fun interface Transformer<T, R> { fun invoke(input: T?): R }

    fun interface Action<T> { fun run(value: T?) }
}

/*
 * Single-method functional interface, so a Kotlin lambda can serve as the callback.
 */
package app.camera.config

fun interface ResultCallback {
    fun onResult(input: kotlin.jvm.internal.e_2): Any?
}

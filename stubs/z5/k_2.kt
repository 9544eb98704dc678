// Stand-in for Kotlin's listOf under its obfuscated name (z5.k_2.f).
package z5

object k_2 {
    fun f(vararg elements: Any?): List<Any?> = elements.toList()
}

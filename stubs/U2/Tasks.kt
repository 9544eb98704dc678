// Stand-in for Play services tasks under obfuscated names: the failure listener (U2.f_2).
package U2

fun interface f_2 {
    fun u(e: Exception)
}

/* Stand-in for Firebase components under obfuscated names: the component factory (e_2) and the
 * qualified key of a class (s_2).
 */
package g3

interface e_2<T> { fun j(container: B.g2_2): T }

class s_2 private constructor(val type: Class<*>) {
    companion object {
        fun a(type: Class<*>) = s_2(type)
    }
}

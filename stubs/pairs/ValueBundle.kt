/* Stand-in for ML Kit's logged value pair, tagged with a kind and a flag.
 */
package pairs

class ValueBundle(val kind: Int, val flag: Boolean) {
    var first: Any? = null
    var second: Any? = null
}

/* Stand-in for the support library's state precondition.
 */
package checks

object StateChecks {
    fun check(message: String, condition: Boolean) {
        if (!condition) throw IllegalStateException(message)
    }
}

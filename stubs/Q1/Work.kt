/* Stand-in for obfuscated Q1 types: the pigeon reply callback (i_2) and WorkManager's work-spec row
 * with its tags and progress (q).
 */
package Q1

fun interface i_2 {
    operator fun invoke(result: Result<Unit>)
}

interface q {
    val a: String
    val b: I1.K_2
    val c: I1.i_2
    val d: Long
    val e: Long
    val f: Long
    val g: Any?
    val h: Int
    val i: Any?
    val j: Long
    val k: Long
    val l: Int
    val m: Int
    val n: Long
    val o: Int
    val p: Collection<String>
    val q: List<*>
}

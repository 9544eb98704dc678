// Stand-in for the pigeon reply callback type (obfuscated Q1.i_2): receives the outcome of a Dart-side call.
package Q1

fun interface i_2 {
    operator fun invoke(result: Result<Unit>)
}

/* Stand-in for androidx.concurrent's CallbackToFutureAdapter under obfuscated names: the completer
 * (i_2, d = setException) and the resolver (j_2).
 */
package r0

interface i_2<T> { fun d(t: Throwable): Boolean }

interface j_2<T> { fun n(completer: i_2<T>): Any? }

/* Stand-in for androidx.concurrent's future adapter: the completer and the resolver that receives it.
 */
package concurrent

class FutureCompleter

interface CompleterResolver { fun setResult(completer: FutureCompleter?): Any? }

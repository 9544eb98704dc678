/* Stand-in for Guava's future callback and androidx.concurrent's chained and combined futures
 * (called members only).
 */
package futures

import concurrent.FutureCompleter

interface ResultCallback {
    fun onResult(result: Any?)
    fun onError(error: Throwable?)
}

class ChainedFuture { var completer: FutureCompleter? = null }

class CombinedFuture { var completer: FutureCompleter? = null }

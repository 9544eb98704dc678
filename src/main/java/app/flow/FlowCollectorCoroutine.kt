/*
 * Suspending function object that collects flow into a StateCollector built around collector;
 * scope is unused.
 */
package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class FlowCollectorCoroutine(
    private val flow: Flow<Any?>,
    private val collector: E0.a_2
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.collect(StateCollector(0, collector))
    }
}

/*
 * Suspending function object that collects flow into a StateCollector built around collector;
 * scope is unused.
 */
package app.flow

import V5.z_2
import Y5.h

class FlowCollectorCoroutine(
    private val flow: h<Any?>,
    private val collector: E0.a_2
) : suspend (z_2) -> Unit {
    override suspend fun invoke(scope: z_2) {
        flow.c(StateCollector(0, collector))
    }
}

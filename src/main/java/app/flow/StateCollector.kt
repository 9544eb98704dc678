/*
 * Flow collector that stores each collected value in the state holder it wraps.
 */
package app.flow

import E0.a_2
import kotlinx.coroutines.flow.FlowCollector

class StateCollector(val kind: Int, private val state: a_2) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        state.value = value
    }
}

// Stand-in for kotlinx.coroutines' cancellable continuation, resumed on a dispatcher.
package suspension

interface SuspendedTask { fun resumeUndispatched(dispatcher: dispatching.TaskDispatcher, value: Unit) }

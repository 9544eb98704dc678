// Stand-in for kotlinx.coroutines' CoroutineDispatcher (type only).
package dispatching

interface TaskDispatcher

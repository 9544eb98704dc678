// Stand-in for the coroutines library's Flow (Y5.h, collected by c) and FlowCollector (Y5.i).
package Y5

fun interface i<in T> {
    suspend fun emit(value: T)
}

interface h<out T> {
    suspend fun c(collector: i<T>)
}

/*
 * Handles the method calls of one channel, answering each through its result.
 */
package platform

fun interface MethodCallHandler {
    fun onMethodCall(call: MethodCallData, result: MethodResult)
}

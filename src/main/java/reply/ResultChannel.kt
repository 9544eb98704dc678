/*
 * The answer to one method call of a platform channel: a success value, an error, or not
 * implemented.
 */
package reply

import platform.MethodResult

interface ResultChannel : MethodResult {
    fun success(result: Any?)
    fun error(errorCode: String, errorMessage: String?, errorDetails: Any?)
    fun notImplemented()
}

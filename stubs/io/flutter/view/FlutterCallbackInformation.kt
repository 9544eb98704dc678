/* Stand-in for the Flutter engine's callback lookup (a host program, not rebuilt): the engine holds
 * no Dart callbacks here, so every handle resolves to none.
 */
package io.flutter.view

class FlutterCallbackInformation private constructor() {
    companion object {
        fun lookupCallbackInformation(handle: Long): FlutterCallbackInformation? = null
    }
}

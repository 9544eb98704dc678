// Stand-in for CameraX's indexed consumer lambdas: which owner and index a value is handed to.
package consumers

class IndexedConsumer(val owner: Any?, val index: Int, val target: Any?) {
    fun accept(value: Any?): Unit = throw UnsupportedOperationException("CameraX is not part of this build")
}

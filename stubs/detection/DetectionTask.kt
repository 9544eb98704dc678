/* Stand-in for ML Kit's usage-logging task (not part of this build).
 */
package detection

class DetectionTask(val logger: Any?, val event: Any?, val kind: Any?, val version: String, val mode: Int) : Runnable {
    override fun run(): Unit = throw UnsupportedOperationException("ML Kit usage logging is not part of this build")
}

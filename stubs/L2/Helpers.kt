/* Stand-in for helpers under obfuscated names (called members only): WorkManager's next run time
 * (k3_2) and CameraX's direct executor (n3_2).
 */
package L2

import java.util.concurrent.Executor

object k3_2 {
    fun a(
        isBackedOff: Boolean, runAttemptCount: Int, backoffPolicy: Any?, backoffDelay: Long, lastEnqueueTime: Long,
        periodCount: Int, isPeriodic: Boolean, initialDelay: Long, flexDuration: Long, intervalDuration: Long, nextScheduleTimeOverride: Long
    ): Long = throw UnsupportedOperationException("WorkManager is not part of this build")
}

object n3_2 {
    fun a(): Executor = Executor { it.run() }
}

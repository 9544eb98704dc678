/* Stand-in for WorkManager's public types under obfuscated names: Data (i_2, empty b), periodicity
 * (J_2), WorkInfo.State (K_2) and WorkInfo (L_2).
 */
package I1

import java.util.UUID

class i_2 {
    companion object {
        @JvmField val b = i_2()
    }
}

class J_2(val repeatIntervalMillis: Long, val flexIntervalMillis: Long)

enum class K_2 { ENQUEUED }

class L_2(
    val id: UUID,
    val state: K_2,
    val tags: Set<String>,
    val outputData: i_2,
    val progress: i_2,
    val runAttemptCount: Int,
    val generation: Int,
    val constraints: Any?,
    val initialDelayMillis: Long,
    val periodicityInfo: J_2?,
    val nextScheduleTimeMillis: Long,
    val stopReason: Int
)

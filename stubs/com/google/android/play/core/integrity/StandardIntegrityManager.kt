/* Stand-in for the Play Integrity API (an outside service that isn't rebuilt). Preparing a token
 * provider succeeds, but the provider always refuses the token request: no token is ever made here.
 */
package com.google.android.play.core.integrity

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object IntegrityManagerFactory {
    fun createStandard(context: Context): StandardIntegrityManager = StandardIntegrityManager()
}

class StandardIntegrityManager internal constructor() {
    /**
     * This stub succeeds at once for any project number, while the real call goes through Play and
     * can fail.
     */
    fun prepareIntegrityToken(request: PrepareIntegrityTokenRequest): Task<StandardIntegrityTokenProvider> =
        Tasks.forResult(StandardIntegrityTokenProvider(request.cloudProjectNumber))

    class StandardIntegrityTokenProvider internal constructor(private val cloudProjectNumber: Long) {
        // This stub always fails, while the real provider completes with a StandardIntegrityToken.
        fun request(request: StandardIntegrityTokenRequest): Task<StandardIntegrityToken> =
            Tasks.forException(
                IllegalStateException("Integrity API unavailable: request refused for project $cloudProjectNumber")
            )
    }

    abstract class StandardIntegrityToken {
        abstract fun token(): String
    }

    class PrepareIntegrityTokenRequest private constructor(val cloudProjectNumber: Long) {
        class Builder {
            private var number = 0L
            fun setCloudProjectNumber(number: Long) = apply { this.number = number }
            fun build() = PrepareIntegrityTokenRequest(number)
        }
        companion object { fun builder() = Builder() }
    }

    class StandardIntegrityTokenRequest private constructor(val requestHash: String?) {
        class Builder {
            private var hash: String? = null
            fun setRequestHash(hash: String) = apply { this.hash = hash }
            fun build() = StandardIntegrityTokenRequest(hash)
        }
        companion object { fun builder() = Builder() }
    }
}

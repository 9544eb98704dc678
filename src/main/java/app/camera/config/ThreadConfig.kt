/*
 * Wraps one optional camera executor with value-based equals, hashCode and toString, and prints
 * six other thread slots as fixed nulls.
 */
package app.camera.config

import java.util.concurrent.Executor

class ThreadConfig(defaultCameraExecutor: R.h? = null) {
    /**
     * The R.h argument is stored typed as Executor and is the only field that equals and hashCode
     * read; a null executor hashes to 0 * 29791 = 0.
     */
    val defaultCameraExecutor: Executor? =
        defaultCameraExecutor

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ThreadConfig) {
            return false
        }
        return defaultCameraExecutor == other.defaultCameraExecutor
    }

    // The other executors and handlers are always null, leaving 31^3 as the factor
    override fun hashCode(): Int = (defaultCameraExecutor?.hashCode() ?: 0) * 29791

    override fun toString(): String {
        return "ThreadConfig(defaultLightweightExecutor=null, defaultBackgroundExecutor=null, defaultBlockingExecutor=null, defaultCameraExecutor=" +
            "$defaultCameraExecutor, defaultCameraHandler=null, defaultCameraHandlerFn=null, testOnlyScope=null)"
    }
}

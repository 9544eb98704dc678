/*
 * Bundles the app context, thread settings and interop settings with three sub-configurations it
 * builds itself. equals, hashCode and toString all cover these six fields.
 */
package app.camera.config

import android.content.Context
import app.bridge.CameraBackendConfig

class CameraXConfig(
    val appContext: Context,
    val threadConfig: ThreadConfig,
    val cameraInteropConfig: CameraInteropConfig
) {
    /**
     * Each instance builds its own metadata, backend and flag objects, yet equals and hashCode
     * include them, so equality also depends on how those three classes define equals.
     */
    val cameraMetadataConfig: CameraMetadataConfig = CameraMetadataConfig(0)
    val cameraBackendConfig: CameraBackendConfig = CameraBackendConfig(1)
    val flags: CameraFlags = CameraFlags()

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CameraXConfig) {
            return false
        }
        return appContext == other.appContext && threadConfig == other.threadConfig &&
            cameraMetadataConfig == other.cameraMetadataConfig &&
            cameraBackendConfig == other.cameraBackendConfig &&
            cameraInteropConfig == other.cameraInteropConfig && flags == other.flags
    }

    override fun hashCode(): Int {
        // Combines the fields with multiplier 31 in the same eight-slot order that toString
        // prints. Each of the two unset slots adds only a multiplication by 31.
        var result = appContext.hashCode()
        result = result * 31 + threadConfig.hashCode()
        result = result * 31 + cameraMetadataConfig.hashCode()
        result = result * 31 + cameraBackendConfig.hashCode()
        result = result * 31 + cameraInteropConfig.hashCode()
        // imageSources is always null
        result *= 31
        result = result * 31 + flags.hashCode()
        // platformApiCompat is always null
        return result * 31
    }

    /**
     * imageSources and platformApiCompat are printed as literal nulls and have no backing fields.
     */
    override fun toString(): String {
        return "Config(appContext=$appContext, threadConfig=$threadConfig, cameraMetadataConfig=$cameraMetadataConfig" +
            ", cameraBackendConfig=$cameraBackendConfig, cameraInteropConfig=$cameraInteropConfig, imageSources=null, flags=$flags" +
            ", platformApiCompat=null)"
    }
}

/*
 * Value holder for three optional camera interop settings, any of which may be null.
 */
package app.camera.config

import android.hardware.camera2.CameraDevice

data class CameraInteropConfig(
    val cameraDeviceStateCallback: CameraDevice.StateCallback?,
    val cameraCaptureSessionListener: t3.c_2?,
    val cameraOpenRetryMaxTimeoutNs: D.f_2?,
)

/*
 * Shared configuration object of a given kind: CameraXConfig builds kind 1 for itself, and the
 * component registrar keeps one shared kind-0 registry in c.
 */
package app.bridge

class CameraBackendConfig(val kind: Int) {
    companion object {
        /** The shared registry, created on first use by its callers. */
        @JvmField
        var c: CameraBackendConfig? = null
    }
}

/*
 * The gathered component entries, paired with the shared configuration registry.
 */
package app.bridge

class ComponentAggregate(val entries: Any?, val registry: CameraBackendConfig)

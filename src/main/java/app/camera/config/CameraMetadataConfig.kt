/*
 * Camera metadata settings of a given kind; CameraXConfig builds kind 0.
 */
package app.camera.config

class CameraMetadataConfig(val kind: Int)

/*
 * Feature flags of a camera configuration; none is set by default.
 */
package app.camera.config

class CameraFlags

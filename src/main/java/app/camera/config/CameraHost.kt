/*
 * The camera host that a camera-backed component is built for.
 */
package app.camera.config

interface CameraHost

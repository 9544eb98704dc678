/* Stand-in for CameraX's capture session (type only).
 */
package session

interface CaptureSession

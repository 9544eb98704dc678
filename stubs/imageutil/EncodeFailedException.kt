/* Stand-in for CameraX's image encoding failure.
 */
package imageutil

class EncodeFailedException(message: String) : Exception(message)

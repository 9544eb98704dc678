/* Stand-in for CameraX's image capture processing input: the frame's packet and the JPEG quality.
 */
package imageproc

import processing.ImagePacket

class PacketInput(val packet: ImagePacket, val jpegQuality: Int)

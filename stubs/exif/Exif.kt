/* Stand-in for CameraX's Exif wrapper (read from the real bytes by the reader it is given).
 */
package exif

import exifio.ExifReader

class ExifData(val exif: ExifReader)

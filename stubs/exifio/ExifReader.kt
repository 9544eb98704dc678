/* Stand-in for the Exif reader of androidx.exifinterface (an AAR): Android's own ExifInterface
 * reads the same tags from a stream.
 */
package exifio

typealias ExifReader = android.media.ExifInterface

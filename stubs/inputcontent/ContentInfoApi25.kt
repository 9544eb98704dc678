/* Stand-in for androidx.core's input content info on API 25 and later (type only).
 */
package inputcontent

import android.content.ClipDescription
import android.net.Uri

class ContentInfoApi25(val uri: Uri, val description: ClipDescription, val linkUri: Uri)

/* Stand-in for the emoji library's text view helper (type only).
 */
package textwatch

import android.widget.TextView

class TextViewHelper(val textView: TextView)

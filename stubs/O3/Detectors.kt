// Stand-in for ML Kit's detector type (a_2) and a detector made from a context and options (c_2).
package O3

import android.content.Context

interface a_2

class c_2(val context: Context, val options: N3.f_2) : a_2

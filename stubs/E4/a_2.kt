// Stand-in for the plug-ins' success-listener adapter (obfuscated E4.a_2): hands a task's result to a function.
package E4

import com.google.android.gms.tasks.OnSuccessListener

class a_2(private val kind: Int, private val function: (Any?) -> Any?) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        function(result)
    }
}

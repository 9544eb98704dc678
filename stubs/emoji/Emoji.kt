/* Stand-in for the emoji library's metadata loader interface and its named thread factory.
 */
package emoji

import support.LoadCallback
import java.util.concurrent.ThreadFactory

interface MetadataLoader { fun initialize(context: LoadCallback?) }

class NamedThreadFactory(private val name: String) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread = Thread(runnable, name)
}

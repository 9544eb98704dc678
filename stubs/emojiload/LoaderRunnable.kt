/* Stand-in for the emoji library's font metadata load (not part of this build).
 */
package emojiload

import emoji.MetadataLoader
import support.LoadCallback
import java.util.concurrent.ThreadPoolExecutor

class LoaderRunnable(val loader: MetadataLoader, val callback: LoadCallback?, val executor: ThreadPoolExecutor, val kind: Int) : Runnable {
    override fun run(): Unit = throw UnsupportedOperationException("Emoji font loading is not part of this build")
}

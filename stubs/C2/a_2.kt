// Stand-in for Play services' NamedThreadFactory under its obfuscated name: threads carry the given name.
package C2

import java.util.concurrent.ThreadFactory

class a_2(private val name: String) : ThreadFactory {
    override fun newThread(runnable: Runnable) = Thread(runnable, name)
}

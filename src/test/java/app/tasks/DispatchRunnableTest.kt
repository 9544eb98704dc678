/*
 * Checks that running a DispatchRunnable hands its provider to the DeferredProvider's pending
 * handler, stores it as the delegate and clears the handler. A second run on the same owner then
 * throws IllegalStateException.
 */
package app.tasks

import components.DeferredProvider
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import providers.ValueProvider

@RunWith(RobolectricTestRunner::class)
class DispatchRunnableTest {
    @Test
    fun provideHandsTheProviderToThePendingHandlerOnce() {
        var handed: ValueProvider? = null
        val owner = DeferredProvider({ handed = it }, DeferredProvider.EMPTY)
        val provider = ValueProvider { "value" }
        DispatchRunnable(owner, 26, provider).run()
        assertSame(provider, handed)
        assertSame(provider, owner.delegate)
        assertNull(owner.handler)
        assertThrows(IllegalStateException::class.java) { DispatchRunnable(owner, 26, provider).run() }
    }
}

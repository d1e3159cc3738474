package tv.arte.plus7.leanback

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.cast.tv.CastReceiverContext
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The Cast receiver of the TV app: the app's start creates the receiver context, which takes its
 * options from the provider the TV manifest names; the process coming to the foreground starts
 * it and going to the background stops it.
 */
@RunWith(RobolectricTestRunner::class)
class CastReceiverTest {

    @Test
    fun theAppsStartGivesTheReceiverTheManifestsOptionsAndTheProcessStateStartsAndStopsIt() {
        val app = RuntimeEnvironment.getApplication() as ArteTvApplication
        // The receiver context is one per process: clear the one an earlier app of this test run
        // made, and start the app again.
        CastReceiverContext.l = null
        app.onCreate()

        val receiver = CastReceiverContext.l
        assertSame(app, receiver.a)
        assertTrue("urn:x-cast:tv.arte.plus7" in receiver.options.customNamespaces)
        val provider = receiver.options.launchRequestChecker as CastReceiverOptionsProvider
        // The provider took the app's preferences from the app's component.
        assertSame(app.preferenceFactory, provider.preferenceFactory)

        // Robolectric reports no activity to the process lifecycle: move it as the activities would.
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        try {
            process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            assertTrue(receiver.h)
            val launches = receiver.f
            assertTrue(shadowOf(app).registeredReceivers.any { it.broadcastReceiver === launches })

            process.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            assertFalse(receiver.h)
            assertNull(receiver.f)
            assertTrue(shadowOf(app).registeredReceivers.none { it.broadcastReceiver === launches })
        } finally {
            process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        }
    }
}

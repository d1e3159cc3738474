/*
 * Checks the first connection state NetworkWatcher reports when started, with Robolectric's
 * ConnectivityManager arranged before startedWatcher builds it. startedWatcher calls onStart with
 * a bare lifecycle owner, then idles the main looper. One test gives the active network the
 * internet capability and expects Online. The other removes the active network and expects
 * Offline. Both compare against the singleton INSTANCE objects by identity.
 */
package tv.arte.plus7.core.common.network

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import tv.arte.plus7.core.common.coroutine.CoroutineDispatchers

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkWatcherTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val connectivityManager = context.getSystemService(ConnectivityManager::class.java)

    /**
     * The registry is never moved through states, because onStart is called directly and needs no
     * lifecycle events.
     */
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this)
    }

    private fun startedWatcher(): NetworkWatcher {
        val watcher = NetworkWatcher(context, CoroutineDispatchers())
        watcher.onStart(owner)
        // Idling runs whatever the watcher posted to the main thread on start, so the seeded value
        // is in place before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        return watcher
    }

    @Test
    fun startSeedsOnlineWhenTheActiveNetworkReachesTheInternet() {
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Only the internet capability is set, not validated, and Online is still expected.
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, capabilities)

        assertSame(NetworkStatus.Online.INSTANCE, startedWatcher().connectionState.value)
    }

    @Test
    fun startSeedsOfflineWithoutAnActiveNetwork() {
        shadowOf(connectivityManager).setDefaultNetworkActive(false)
        // Both are cleared so the manager reports no active network at all.
        shadowOf(connectivityManager).setActiveNetworkInfo(null)

        assertSame(NetworkStatus.Offline.INSTANCE, startedWatcher().connectionState.value)
    }
}

package tv.arte.plus7.leanback.service.livetvinput

import android.media.tv.TvContract
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Looper
import injection.TvComponentImpl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import standin.LocalServer
import tv.arte.plus7.core.model.environmenttypes.EnvironmentHost
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.leanback.ArteTvApplication
import tv.arte.plus7.leanback.service.previewchannels.FakeTvProvider
import tv.arte.plus7.resetWorkManager

/**
 * The live TV input's daily job: once the live channel has its row in the TV provider, the worker
 * (scheduled by its own scheduler, built by the TV Application's worker factory) writes the two
 * weeks' TV guide of the content API (the local stand-in server) as the channel's programs.
 */
@RunWith(RobolectricTestRunner::class)
class LiveTvInputWorkerTest {

    private lateinit var server: LocalServer
    private lateinit var provider: FakeTvProvider
    private lateinit var app: ArteTvApplication

    @Before
    fun setUp() {
        server = LocalServer.start()
        System.setProperty(EnvironmentHost.PROPERTY, server.baseUrl)
        app = RuntimeEnvironment.getApplication() as ArteTvApplication
        provider = Robolectric.setupContentProvider(FakeTvProvider::class.java, TvContract.AUTHORITY)
        // WorkManager runs work only in the app's default process, and keeps its instance in
        // statics that outlive an earlier test's application.
        app.applicationInfo.processName = app.packageName
        resetWorkManager(app)
        // The job runs only while a network is connected: the device is on a validated Wi-Fi.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED,
            ),
        )
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @After
    fun tearDown() {
        System.clearProperty(EnvironmentHost.PROPERTY)
        server.close()
    }

    @Test
    fun theScheduledSyncWritesTheGuideOfTheLiveChannel() {
        val repository = (app.component() as TvComponentImpl).graph.get(LiveTvInputRepository::class.java)
        // Without the live channel's row the job has nowhere to write and writes nothing.
        assertTrue(runBlocking { repository.upsertChannels() } is Result2.Success)
        val channel = provider.tables["channel"].orEmpty().single()
        assertEquals(LiveTvChannels.LIVE_CHANNEL.key(), channel.getAsInteger("original_network_id"))

        LiveTvInputWorker.Scheduler.schedule(app)

        // The worker writes the guide day by day: wait for the last day's program.
        val deadline = System.currentTimeMillis() + 30_000
        while (provider.tables["program"].orEmpty().size < 7 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        // Today's and the coming days' broadcasts of the stand-in's schedule, in airing order;
        // yesterday's short is not in the guide.
        val programs = provider.tables["program"].orEmpty()
        assertEquals(
            listOf(
                "Mountains of the North", "The River Delta", "Symphony in the Square", "Night Jazz Session",
                "City Kitchens", "The Last Harbour", "City Kitchens",
            ),
            programs.map { it.getAsString("title") },
        )
        assertTrue(programs.all { it.getAsLong("channel_id") == channel.getAsLong("_id") })
        assertEquals("A year in the high valleys", programs.first().getAsString("episode_title"))
        assertEquals("${server.baseUrl}/images/100001-000-A.png", programs.first().getAsString("poster_art_uri").substringBefore('?'))
    }
}

package tv.arte.plus7.core.ui.pagination

import android.app.Application
import android.content.Context
import android.os.Looper
import app.geolocation.GeolocationApi
import app.geolocation.model.Geolocation
import app.geolocation.model.GeolocationResponse
import app.program.Zone
import app.settings2.BuildConfigValues
import emac.EmacDataFacade
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainCoroutineDispatcher
import okhttp3.OkHttpClient
import org.robolectric.Shadows.shadowOf
import retrofit2.Response
import standin.LocalServer
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.common.servertime.ServerTimeProvider
import tv.arte.plus7.core.data.repository.videoblocker.GeolocationStorage
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.core.model.environmenttypes.EnvironmentHost
import tv.arte.plus7.core.network.emac.EmacBaseUrl
import tv.arte.plus7.core.network.emac.EmacRemoteDataSource
import tv.arte.plus7.core.preferences.PreferenceFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.arte.plus7.core.model.result.Result2

/** A home zone's slider paged from the content stand-in, as the home and my-videos screens page it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ZoneSliderPaginatorTest {

    private lateinit var server: LocalServer
    private lateinit var facade: EmacDataFacade
    private lateinit var paginator: ZoneSliderPaginator
    private val zones = listOf(Zone(title = "zone", ralsaNo = emptyList()))

    @Before
    fun setUp() {
        server = LocalServer.start()
        System.setProperty(EnvironmentHost.PROPERTY, server.baseUrl)
        val context: Context = RuntimeEnvironment.getApplication()
        val buildConfig = BuildConfigValues(context)
        val preferences = PreferenceFactory(
            context.getSharedPreferences("zone-slider-test", Context.MODE_PRIVATE), context, ServerTimeProvider(), buildConfig
        )
        facade = EmacDataFacade(EmacRemoteDataSource(OkHttpClient(), EmacBaseUrl(preferences, buildConfig).baseUrl, preferences))
        val blocker = VideoBlocker(
            context,
            ServerTimeProvider(),
            object : GeolocationApi {
                override suspend fun fetchGeolocation(): Response<GeolocationResponse> =
                    Response.success(GeolocationResponse(Geolocation("FR", listOf("DE_FR"))))
            },
            GeolocationStorage(context)
        )
        val dispatchers = object : DispatcherProvider {
            override fun getMainDispatcher(): MainCoroutineDispatcher = Dispatchers.Main
            override fun getIoDispatcher(): CoroutineDispatcher = Dispatchers.Unconfined
            override fun getDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Unconfined
        }
        paginator = ZoneSliderPaginator(facade, blocker, preferences, dispatchers)
    }

    @After
    fun tearDown() {
        System.clearProperty(EnvironmentHost.PROPERTY)
        server.close()
    }

    /** Runs the main looper, where pages are published, until [done] holds or fifteen seconds pass. */
    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    private fun paginate(url: String, position: Int) {
        CoroutineScope(Dispatchers.Unconfined).launch {
            paginator.paginate(zones, url, position, false, null, null, null)
        }
    }

    @Test
    fun pageOfAZoneIsPublishedAndTheSameUrlIsNotRequestedAgain() {
        val home = runBlocking { (facade.fetchStreams("HOME") as Result2.Success).data }
        val url = home.zones.first { it.content?.firstPageUrl != null }.content!!.firstPageUrl!!

        paginate(url, 0)
        awaitMain { paginator.pagingState.value != null }
        val page = paginator.pagingState.value!!
        assertTrue(page.success)
        assertEquals(0, page.position)
        assertTrue(page.teasers.isNotEmpty())

        paginator.pagingState.value = null
        paginate(url, 0)
        awaitMain { false }
        assertNull(paginator.pagingState.value)
    }

    @Test
    fun failedPageIsPublishedOnlyForAZoneThatExists() {
        val url = server.baseUrl + "/no/such/page"

        paginate(url, 3)
        awaitMain { false }
        assertNull(paginator.pagingState.value)

        paginator.lastZoneId = null
        paginate(url, 0)
        awaitMain { paginator.pagingState.value != null }
        assertFalse(paginator.pagingState.value!!.success)
    }
}

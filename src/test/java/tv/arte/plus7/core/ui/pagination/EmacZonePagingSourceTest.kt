package tv.arte.plus7.core.ui.pagination

import android.app.Application
import android.content.Context
import androidx.paging.PagingSource
import app.geolocation.GeolocationApi
import app.geolocation.model.Geolocation
import app.geolocation.model.GeolocationResponse
import app.settings2.BuildConfigValues
import device.DeviceInfo
import emac.EmacDataFacade
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Response
import standin.LocalServer
import tv.arte.plus7.core.common.servertime.ServerTimeProvider
import tv.arte.plus7.core.data.repository.videoblocker.GeolocationStorage
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.core.model.environmenttypes.EnvironmentHost
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.model.teaser.TeaserLayoutType
import tv.arte.plus7.core.network.emac.EmacBaseUrl
import tv.arte.plus7.core.network.emac.EmacRemoteDataSource
import tv.arte.plus7.core.preferences.PreferenceFactory

/** A zone's teasers paged from the content stand-in, as the zone grids load them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmacZonePagingSourceTest {

    private lateinit var server: LocalServer
    private lateinit var facade: EmacDataFacade
    private lateinit var source: EmacZonePagingSource

    @Before
    fun setUp() {
        server = LocalServer.start()
        System.setProperty(EnvironmentHost.PROPERTY, server.baseUrl)
        val context: Context = RuntimeEnvironment.getApplication()
        val buildConfig = BuildConfigValues(context)
        val preferences = PreferenceFactory(
            context.getSharedPreferences("zone-paging-test", Context.MODE_PRIVATE),
            context,
            ServerTimeProvider(),
            buildConfig,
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
        val zone = runBlocking { (facade.fetchStreams("HOME") as Result2.Success).data.zones.first() }
        source = EmacZonePagingSource(
            facade, blocker, preferences, DeviceInfo(context), null,
            zone.content!!.firstPageUrl!!, TeaserLayoutType.LANDSCAPE
        )
    }

    @After
    fun tearDown() {
        System.clearProperty(EnvironmentHost.PROPERTY)
        server.close()
    }

    private fun <T : Any> PagingSource.LoadResult<String, T>.page() = this as PagingSource.LoadResult.Page<String, T>

    @Test
    fun pagesFollowTheNextLinkAndNumberTheTeasersOnUntilTheLastPage() = runBlocking {
        val first = source.load(PagingSource.LoadParams.Refresh(null, 5, false)).page()
        val second = source.load(PagingSource.LoadParams.Append(first.nextKey!!, 5, false)).page()

        assertEquals(listOf("Mountains of the North", "Symphony in the Square"), first.data.take(2).map { it.title })
        assertEquals(7, first.data.size + second.data.size)
        assertEquals((0..6).toList(), (first.data + second.data).map { it.trackingData.teaserInfo!!.teaserPosition })
        assertNull(second.nextKey)
    }

    @Test
    fun aPageTheServerDoesNotKnowIsALoadError() = runBlocking {
        val result = source.load(PagingSource.LoadParams.Append(server.baseUrl + "/api/emac/v4/de/app/zones/NO_SUCH:zone/content", 5, false))

        assertTrue(result is PagingSource.LoadResult.Error)
    }
}

package tv.arte.plus7.core.network.emac

import android.app.Application
import android.content.Context
import app.settings2.BuildConfigValues
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.LocalServer
import tv.arte.plus7.core.common.servertime.ServerTimeProvider
import tv.arte.plus7.core.model.emac.EmacModelEnums
import tv.arte.plus7.core.model.environmenttypes.EnvironmentHost
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.preferences.PreferenceFactory

/**
 * The programme guide of one day as the phone's guide pages ask for it (the date as the request's
 * date query), from the local stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TvGuideRequestTest {

    private lateinit var server: LocalServer
    private lateinit var source: EmacRemoteDataSource

    @Before
    fun setUp() {
        server = LocalServer.start()
        System.setProperty(EnvironmentHost.PROPERTY, server.baseUrl)
        val context: Context = RuntimeEnvironment.getApplication()
        val buildConfig = BuildConfigValues(context)
        val preferences = PreferenceFactory(
            context.getSharedPreferences("tv-guide-request-test", Context.MODE_PRIVATE),
            context,
            ServerTimeProvider(),
            buildConfig,
        )
        source = EmacRemoteDataSource(OkHttpClient(), EmacBaseUrl(preferences, buildConfig).baseUrl, preferences)
    }

    @After
    fun tearDown() {
        System.clearProperty(EnvironmentHost.PROPERTY)
        server.close()
    }

    @Test
    fun theGuideOfADayListsThatDaysBroadcastsInTimeOrderInTheGuideListingZone() = runBlocking {
        // The stand-in serves its schedule around the current day: tomorrow holds these three.
        val root = (source.getTvGuide(java.time.LocalDate.now().plusDays(1).toString()) as Result2.Success).data

        val zone = root.zones.single()
        assertEquals(EmacModelEnums.CODE.TV_GUIDE_LISTING, zone.code)
        assertEquals(listOf("100004-000-A", "100006-000-A", "100005-000-A"), zone.content?.data.orEmpty().map { it.id })
    }
}

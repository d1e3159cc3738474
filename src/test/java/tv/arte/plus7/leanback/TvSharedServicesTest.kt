/*
 * Builds the TV app's component over a local server and checks two of its shared services: the geo
 * check and the audience tracker. The server starts and its base URL is published under
 * EnvironmentHost.PROPERTY before the component is constructed, so the services it builds send
 * their requests there. Teardown clears the property, closes the server and resets the tracker
 * library's static visitor mode, so the opt-out set in one test does not carry over to the next.
 */
package tv.arte.plus7.leanback

import android.content.Context
import com.atinternet.tracker.Privacy
import dagger.hilt.android.internal.modules.ApplicationContextModule
import injection.TvComponentImpl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.LocalServer
import tv.arte.plus7.analytics.ArteAnalyticsTracker
import tv.arte.plus7.core.data.domain.geolocation.GeoLocationManager
import tv.arte.plus7.core.model.emac.Xiti
import tv.arte.plus7.core.model.environmenttypes.EnvironmentHost

/**
 * The shared services the TV screens take from the TV app's component: the geo check of the live
 * and detail screens against the local player server, and the audience tracker.
 */
@RunWith(RobolectricTestRunner::class)
class TvSharedServicesTest {

    private lateinit var server: LocalServer
    private lateinit var component: TvComponentImpl
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = LocalServer.start()
        System.setProperty(EnvironmentHost.PROPERTY, server.baseUrl)
        // Built only after the property is set, so it picks up the local server's URL.
        component = TvComponentImpl(ApplicationContextModule(context))
    }

    @After
    fun tearDown() {
        System.clearProperty(EnvironmentHost.PROPERTY)
        server.close()
        Privacy.setVisitorMode(Privacy.VisitorMode.None)
    }

    @Test
    fun theGeoCheckLetsAProgramOfTheDevicesZonePlayAndBlocksOneThePlayerServiceCannotConfigure() = runBlocking {
        // The selected language is stored before the manager is fetched and the checks run.
        component.singletonComponent.preferenceFactoryProvider.get().artePreferences.putString("lan.SELECTED_LANGUAGE", "fr")
        val geoLocationManager = component.graph.get(GeoLocationManager::class.java)

        // The data file's location lies in the program's DE_FR zone.
        assertFalse(geoLocationManager.isVideoGeoBlocked("100005-000-A"))
        // No config for an unknown program: the failed check counts as blocked.
        assertTrue(geoLocationManager.isVideoGeoBlocked("999999-000-A"))
        // A null program id also counts as blocked.
        assertTrue(geoLocationManager.isVideoGeoBlocked(null))
    }

    @Test
    fun theTvAppHasOneAudienceTrackerThatCountsScreensOnTheLastPageAndSendsNothingForAnOptedOutVisitor() {
        // Two calls return the same instance, so the whole app shares one tracker.
        assertSame(component.appComponent.exposeAnalytics(), component.appComponent.exposeAnalytics())

        val hits = mutableListOf<Map<String, String>>()
        // Built directly, with a callback that appends each outgoing hit map to hits, so the test
        // can read what would be sent.
        val tracker = ArteAnalyticsTracker(context, "582046", "1.0", true) { hits += it }
        tracker.trackXitiPage(Xiti("Home", "Home", null, null, null, null, 2, "582046", null, null), 0)
        tracker.trackScreenView()
        Privacy.setVisitorMode(Privacy.VisitorMode.OptOut)
        // Sent after the opt-out, this search must add no hit, so hits keeps exactly two entries.
        tracker.trackSearch("opera")

        // Hits arrive in call order: the page first, then the screen view.
        assertEquals(listOf("page", "screen"), hits.map { it["type"] })
        // The screen hit carries the page name from the preceding trackXitiPage call, and the
        // device type of the TV app.
        assertEquals("Home", hits[1]["p"])
        assertEquals("tv", hits[1]["device"])
    }
}

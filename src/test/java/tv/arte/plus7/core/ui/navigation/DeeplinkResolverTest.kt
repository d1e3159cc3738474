/*
 * Resolves links through DeeplinkResolver, built over a PagesProvider from BrowseFixture's facade,
 * dispatchers, preferences and mapper, and checks the NavigationPath it reports. resolve passes a
 * callback and reads the value that callback stored, so it expects the callback to run before
 * resolveUrl returns. Custom-scheme links are checked by host and last segment, and a website
 * video URL is checked by path and program id.
 */
package tv.arte.plus7.core.ui.navigation

import android.content.Context
import android.net.Uri
import app.navigation.model.NavigationObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.arte.plus7.core.common.servertime.ServerTimeProvider
import tv.arte.plus7.core.data.domain.pagesprovider.PagesProvider
import tv.arte.plus7.core.data.repository.serversidetracking.PlayableTestApplication
import tv.arte.plus7.mobile.presentation.BrowseFixture

/** The app's own links resolve to the screen their host and last segment name. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PlayableTestApplication::class)
class DeeplinkResolverTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var fixture: BrowseFixture
    private lateinit var resolver: DeeplinkResolver

    @Before
    fun setUp() {
        fixture = BrowseFixture(context)
        resolver = DeeplinkResolver(PagesProvider(context, fixture.facade, fixture.dispatchers, fixture.preferences, ServerTimeProvider(), fixture.mapper))
    }

    @After
    fun tearDown() = fixture.close()

    private fun resolve(link: String): NavigationObject {
        var resolved: NavigationObject? = null
        resolver.resolveUrl(Uri.parse(link)) { resolved = it }
        // The double bang fails the test if the callback has not run by the time resolveUrl
        // returns.
        return resolved!!
    }

    @Test
    fun eachHostNarrowsTheSegmentToItsOwnScreensOrFallsBack() {
        // Under the concert and club hosts, a known segment gives its own screen and an unknown
        // one falls back to the host's main screen.
        assertEquals(NavigationPath.ARTE_CONCERT_POPULAR, resolve("mediaapp://concert/concert_popular").path)
        assertEquals(NavigationPath.ARTE_CONCERT, resolve("mediaapp://concert/anything").path)
        assertEquals(NavigationPath.FAVORITES, resolve("mediaapp://club/favorites").path)
        assertEquals(NavigationPath.CLUB, resolve("mediaapp://club/anything").path)
        assertEquals(NavigationPath.TV_GUIDE, resolve("mediaapp://category/tv").path)
        // The category host has no screen of its own, so an unknown segment gives UNKNOWN.
        assertEquals(NavigationPath.UNKNOWN, resolve("mediaapp://category/anything").path)
    }

    @Test
    fun aShortsCollectionLinkWithoutAnIdStillResolves() {
        // collection with no id after it still maps to SHORTS_COLLECTION.
        assertEquals(NavigationPath.SHORTS_COLLECTION, resolve("mediaapp://shorts/collection").path)
    }

    @Test
    fun aWebsiteVideoPageOpensItsProgram() {
        // The segment between videos and the title slug becomes the identifier, and the path is
        // DETAILS.
        val resolved = resolve("https://www.mediaapp.example/de/videos/100001-000-A/mountains-of-the-north/")
        assertEquals(NavigationPath.DETAILS, resolved.path)
        assertEquals("100001-000-A", resolved.identifier)
    }
}

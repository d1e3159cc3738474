/*
 * Tests the two kinds of blocking in VideoBlocker. Profile restrictions come from the user
 * manager's application restrictions, set through Robolectric's shadow before the blocker is
 * built. Geoblocking works by zone, using a fake geolocation API that always returns the
 * geolocation it was built with; the default is France with three zones. The network test passes
 * offline and then online status through NetworkStateHandler, then idles the main looper so the
 * fetched location is applied and stored.
 */
package tv.arte.plus7.core.data.repository.videoblocker

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.os.UserManager
import org.robolectric.RuntimeEnvironment
import app.geolocation.GeolocationApi
import app.geolocation.model.Geolocation
import app.geolocation.model.GeolocationResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Response
import tv.arte.plus7.core.common.network.NetworkStatus
import tv.arte.plus7.core.common.servertime.ServerTimeProvider

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VideoBlockerTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    private class FakeGeolocationApi(val geolocation: Geolocation) : GeolocationApi {
        override suspend fun fetchGeolocation(): Response<GeolocationResponse> =
            Response.success(GeolocationResponse(geolocation))
    }

    private fun blocker(geolocation: Geolocation = Geolocation("FR", listOf("DE_FR", "EUR_DE_FR", "SAT"))) =
        VideoBlocker(context, ServerTimeProvider(), FakeGeolocationApi(geolocation), GeolocationStorage(context))

    private fun restrictProfile(noAdult: Boolean, noWarning: Boolean) {
        val userManager = context.getSystemService(Context.USER_SERVICE) as UserManager
        // Both keys are always written, so each test states both restrictions explicitly.
        shadowOf(userManager).setApplicationRestrictions(context.packageName, Bundle().apply {
            putBoolean(VideoBlocker.RESTRICTION_NO_ADULT_VIDEO, noAdult)
            putBoolean(VideoBlocker.RESTRICTION_NO_VIDEO_WITH_WARNING, noWarning)
        })
    }

    @Test
    fun restrictedProfileWithoutAdultVideoBlocksAdultVideosOnly() {
        restrictProfile(noAdult = true, noWarning = false)
        val blocker = blocker()
        assertTrue(blocker.isBlocked(isAdult = true, isWarning = false, geoblockingZone = null))
        // With only the adult restriction set, a video with a warning still plays.
        assertFalse(blocker.isBlocked(isAdult = false, isWarning = true, geoblockingZone = null))
    }

    @Test
    fun restrictedProfileWithoutWarningVideoBlocksWarningVideos() {
        restrictProfile(noAdult = false, noWarning = true)
        assertTrue(blocker().isBlocked(isAdult = false, isWarning = true, geoblockingZone = null))
    }

    @Test
    fun geolocationFetchedWhenNetworkComesBackBlocksOtherZones() {
        val blocker = blocker(Geolocation("PL", listOf("EUR_DE_FR", "SAT")))
        val handler = NetworkStateHandler(blocker)
        // Before any location is known every zone is allowed
        assertFalse(blocker.isBlocked(false, false, "DE_FR"))
        // Going offline and coming back online is what triggers the geolocation fetch.
        handler(NetworkStatus.Offline.INSTANCE)
        handler(NetworkStatus.Online.INSTANCE)
        // Runs the main-thread work that applies the fetched location before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        // For a PL location with these zones, personalZonesErrorHandler holds EUR_DE_FR.
        assertEquals(VideoBlocker.VideoZone.EUR_DE_FR, blocker.personalZonesErrorHandler.value)
        // Lower-case de_fr is still treated as DE_FR, a zone the PL location lacks, so it is
        // blocked.
        assertTrue(blocker.isBlocked(false, false, "de_fr"))
        assertFalse(blocker.isBlocked(false, false, "EUR_DE_FR"))
        // The fetched country is persisted, so a fresh GeolocationStorage reads it back.
        assertEquals("PL", GeolocationStorage(context).country)
    }

    @Test
    fun settingsScreenAddsAZoneToTheLocation() {
        val blocker = blocker()
        blocker.applyGeolocation(Geolocation("PL", listOf("SAT")))
        // Starting from a location that has only SAT, add makes EUR_DE_FR playable.
        blocker.add("EUR_DE_FR")
        assertFalse(blocker.isBlocked(false, false, "EUR_DE_FR"))
    }
}

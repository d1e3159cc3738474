package tv.arte.plus7.core.network.emac

import android.app.Application
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.arte.plus7.core.model.emac.EmacModelEnums
import tv.arte.plus7.core.model.result.Result2

/**
 * The programme guide of one day as the phone's guide pages ask for it (the date as the request's
 * date query), from the local stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TvGuideRequestTest : ContentApiFixture("tv-guide-request-test") {

    @Test
    fun theGuideOfADayListsThatDaysBroadcastsInTimeOrderInTheGuideListingZone() = runBlocking {
        // The stand-in serves its schedule around the current day: tomorrow holds these three.
        val root = (dataSource.getTvGuide(java.time.LocalDate.now().plusDays(1).toString()) as Result2.Success).data

        val zone = root.zones.single()
        assertEquals(EmacModelEnums.CODE.TV_GUIDE_LISTING, zone.code)
        assertEquals(listOf("100004-000-A", "100006-000-A", "100005-000-A"), zone.content?.data.orEmpty().map { it.id })
    }
}

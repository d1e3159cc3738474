/*
 * Loads pages of a zone's teasers through EmacZonePagingSource, built from the first zone of the
 * HOME page. That page is fetched from the local content server, which ContentApiFixture starts
 * before this class's own setUp runs. Pages are keyed by URL: a page's nextKey is the URL of the
 * following page, and a null nextKey marks the last page.
 */
package tv.arte.plus7.core.ui.pagination

import android.app.Application
import androidx.paging.PagingSource
import device.DeviceInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.model.teaser.TeaserLayoutType
import tv.arte.plus7.core.network.emac.ContentApiFixture

/** A zone's teasers paged from the content stand-in, as the zone grids load them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmacZonePagingSourceTest : ContentApiFixture("zone-paging-test") {

    private lateinit var source: EmacZonePagingSource

    @Before
    fun setUp() {
        val blocker = videoBlocker()
        // The HOME page is fetched synchronously, and the setup fails if the result is not
        // Success.
        val zone = runBlocking { (facade.fetchStreams("HOME") as Result2.Success).data.zones.first() }
        source = EmacZonePagingSource(
            facade, blocker, preferences, DeviceInfo(context), null,
            zone.content!!.firstPageUrl!!, TeaserLayoutType.LANDSCAPE
        )
    }

    /**
     * Casts a load result to a Page, so the test fails at once if an error comes back instead.
     */
    private fun <T : Any> PagingSource.LoadResult<String, T>.page() = this as PagingSource.LoadResult.Page<String, T>

    @Test
    fun pagesFollowTheNextLinkAndNumberTheTeasersOnUntilTheLastPage() = runBlocking {
        // A refresh with no key and a load size of 5 starts at the zone's first page.
        val first = source.load(PagingSource.LoadParams.Refresh(null, 5, false)).page()
        // The append uses the URL that the first page reported as its next key.
        val second = source.load(PagingSource.LoadParams.Append(first.nextKey!!, 5, false)).page()

        assertEquals(listOf("Mountains of the North", "Symphony in the Square"), first.data.take(2).map { it.title })
        // The zone holds seven teasers spread over the two pages.
        assertEquals(7, first.data.size + second.data.size)
        // Tracking positions run on across the page boundary, from 0 to 6, instead of starting
        // again on the second page.
        assertEquals((0..6).toList(), (first.data + second.data).map { it.trackingData.teaserInfo!!.teaserPosition })
        // The second page is the last one, so it has no next key.
        assertNull(second.nextKey)
    }

    @Test
    fun aPageTheServerDoesNotKnowIsALoadError() = runBlocking {
        // A URL for an unknown zone on the server's host comes back as a LoadResult.Error rather
        // than as a thrown exception.
        val result = source.load(PagingSource.LoadParams.Append(server.baseUrl + "/api/emac/v4/de/app/zones/NO_SUCH:zone/content", 5, false))

        assertTrue(result is PagingSource.LoadResult.Error)
    }
}

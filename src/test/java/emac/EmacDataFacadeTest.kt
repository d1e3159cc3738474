/*
 * Calls the content API through the facade and its data source, both supplied by ContentApiFixture
 * under the name emac-facade-test, and checks the program ids that come back. Two private helpers
 * keep the assertions short. firstZoneIds reads the ids in the first zone's content. success
 * unwraps a Result2 and fails the test with a ClassCastException on any error.
 */
package emac

import android.app.Application
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.arte.plus7.core.model.emac.EmacRoot
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.network.emac.ContentApiFixture

/**
 * The content API as the screens reach it (facade, data source, environment host) against the
 * local stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmacDataFacadeTest : ContentApiFixture("emac-facade-test") {

    /**
     * Missing content or data reads as an empty list, so a zone without items gives no ids.
     * zones.first() still throws when there are no zones at all.
     */
    private fun EmacRoot.firstZoneIds() = zones.first().content?.data.orEmpty().map { it.id }

    private fun <T> Result2<Failure, T>.success(): T = (this as Result2.Success).data

    @Test
    fun searchSendsTheQueryWithItsSpacesAndFindsTheMatchingPrograms() = runBlocking {
        // The null genre means no genre filter, which the next test contrasts with a Concerts
        // filter.
        val root = facade.dataSource.searchStreams("city kitchens", null).success()

        assertEquals(listOf("100006-000-A", "100007-000-A"), root.firstZoneIds())
    }

    @Test
    fun genreNarrowsTheSearchToThatGenre() = runBlocking {
        val all = facade.dataSource.searchStreams("night", null).success()
        val concerts = facade.dataSource.searchStreams("night", "Concerts").success()

        assertEquals(listOf("100004-000-A", "100008-000-A"), all.firstZoneIds())
        assertEquals(listOf("100004-000-A"), concerts.firstZoneIds())
    }

    @Test
    fun nextPagesFollowTheZonesPageUrlsUntilTheLast() = runBlocking {
        val zone = facade.fetchStreams("HOME").success().zones.first()
        val ids = zone.content?.data.orEmpty().map { it.id }.toMutableList()
        var next = zone.nextPageUrl
        var pages = 1
        // Follows nextPageUrl until it is null, counting the first page as 1. HOME with one
        // further page therefore gives pages = 2. ids.distinct() counts each program once across
        // both pages.
        while (next != null) {
            val page = facade.dataSource.fetchNextPage(next).success()
            ids += page.data.orEmpty().map { it.id }
            next = page.nextPageUrl
            pages++
        }

        assertEquals(2, pages)
        assertEquals(7, ids.distinct().size)
    }

    @Test
    fun programPageHoldsTheProgramAndItsCollection() = runBlocking {
        val root = facade.fetchPrograms("100006-000-A").success()

        assertEquals(listOf("100006-000-A"), root.firstZoneIds())
        // zones[1] is the second zone, the collection, which holds the program itself and one
        // other program.
        assertEquals(listOf("100006-000-A", "100007-000-A"), root.zones[1].content?.data.orEmpty().map { it.id })
    }

    @Test
    fun unknownPageIsAServerErrorWithItsStatus() = runBlocking {
        val result = facade.fetchStreams("NO_SUCH_PAGE")

        // An unknown page must come back as a Result2.Error carrying the HTTP status, not as a
        // thrown exception.
        val failure = (result as Result2.Error).failure
        assertTrue(failure is Failure.ServerError)
        assertEquals(404, (failure as Failure.ServerError).responseCode)
    }
}

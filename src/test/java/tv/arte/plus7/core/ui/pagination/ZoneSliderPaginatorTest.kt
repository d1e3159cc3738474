/*
 * Checks that ZoneSliderPaginator publishes a fetched page of a zone's slider to pagingState, does
 * not fetch the same URL a second time, and publishes a failed page only when the position names a
 * zone in its list. The paginator is built with its IO and default dispatchers unconfined and its
 * main dispatcher real. Results therefore reach pagingState only after the Robolectric main looper
 * is idled, which awaitMain does. Between two calls a test clears pagingState or lastZoneId, so
 * anything the second call publishes can be told apart from the first.
 */
package tv.arte.plus7.core.ui.pagination

import android.app.Application
import android.os.Looper
import app.program.Zone
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainCoroutineDispatcher
import org.robolectric.Shadows.shadowOf
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.network.emac.ContentApiFixture

/** A home zone's slider paged from the content stand-in, as the home and my-videos screens page it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ZoneSliderPaginatorTest : ContentApiFixture("zone-slider-test") {

    private lateinit var paginator: ZoneSliderPaginator
    /**
     * A single zone, so position 0 names it and position 3 names none; the failure test depends on
     * that.
     */
    private val zones = listOf(Zone(title = "zone", ralsaNo = emptyList()))

    @Before
    fun setUp() {
        val blocker = videoBlocker()
        val dispatchers = object : DispatcherProvider {
            override fun getMainDispatcher(): MainCoroutineDispatcher = Dispatchers.Main
            // Unconfined runs the fetch at once in the thread that resumes it, so no executor
            // needs draining; only work sent to the main dispatcher waits for the looper.
            override fun getIoDispatcher(): CoroutineDispatcher = Dispatchers.Unconfined
            override fun getDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Unconfined
        }
        paginator = ZoneSliderPaginator(facade, blocker, preferences, dispatchers)
    }

    /** Runs the main looper, where pages are published, until [done] holds or fifteen seconds pass. */
    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            // The pause gives the request time to finish between looper runs. On timeout the loop
            // just returns, so with a predicate of false it is a plain fifteen-second wait.
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    private fun paginate(url: String, position: Int) {
        // The launched job is not awaited: the test sees its outcome only through pagingState.
        CoroutineScope(Dispatchers.Unconfined).launch {
            paginator.paginate(zones, url, position, false, null, null, null)
        }
    }

    @Test
    fun pageOfAZoneIsPublishedAndTheSameUrlIsNotRequestedAgain() {
        val home = runBlocking { (facade.fetchStreams("HOME") as Result2.Success).data }
        // Takes the first home zone that has a first-page URL, so the URL is one the server really
        // serves; first throws if no zone has one.
        val url = home.zones.first { it.content?.firstPageUrl != null }.content!!.firstPageUrl!!

        paginate(url, 0)
        awaitMain { paginator.pagingState.value != null }
        val page = paginator.pagingState.value!!
        assertTrue(page.success)
        assertEquals(0, page.position)
        assertTrue(page.teasers.isNotEmpty())

        // Cleared so that a second publication would show; the repeated request with the same URL
        // and position must leave it null.
        paginator.pagingState.value = null
        paginate(url, 0)
        awaitMain { false }
        assertNull(paginator.pagingState.value)
    }

    @Test
    fun failedPageIsPublishedOnlyForAZoneThatExists() {
        val url = server.baseUrl + "/no/such/page"

        // Position 3 lies past the one zone, so the failed fetch publishes nothing even after the
        // full wait.
        paginate(url, 3)
        awaitMain { false }
        assertNull(paginator.pagingState.value)

        // Cleared so the state left by the first call does not decide how the second one is
        // handled.
        paginator.lastZoneId = null
        paginate(url, 0)
        awaitMain { paginator.pagingState.value != null }
        assertFalse(paginator.pagingState.value!!.success)
    }
}

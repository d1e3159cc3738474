/*
 * Each test drives the search view model the way the search field does and checks what it shows.
 * setUp builds the model from a BrowseFixture's facade, preferences, blocker, dispatchers,
 * tracking and mapper, then keeps the results observed and waits until the search home state
 * shows. Each test sets a query, waits on the main thread through awaitMain until the awaited
 * state appears, then checks the shown program ids, the next page or uiState. tearDown closes the
 * fixture after every test.
 */
package tv.arte.plus7.mobile.presentation.search

import tv.arte.plus7.core.data.repository.serversidetracking.PlayableTestApplication
import android.content.Context
import app.favourite.ContentState
import app.favourite.NoResultsState
import device.DeviceInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.arte.plus7.core.common.servertime.ServerTimeProvider
import tv.arte.plus7.core.data.domain.pagesprovider.PagesProvider
import tv.arte.plus7.core.ui.navigation.DeeplinkResolver
import tv.arte.plus7.mobile.presentation.BrowseFixture

/** The search screen's view model searching the content stand-in, as the search field drives it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PlayableTestApplication::class)
class SearchViewModelMobileTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var fixture: BrowseFixture
    private lateinit var viewModel: SearchViewModelMobile

    @Before
    fun setUp() {
        fixture = BrowseFixture(context)
        viewModel = SearchViewModelMobile(
            SuggestionsQueryHelper(context),
            fixture.facade,
            fixture.preferences,
            DeviceInfo(context),
            fixture.blocker,
            fixture.dispatchers,
            DeeplinkResolver(PagesProvider(context, fixture.facade, fixture.dispatchers, fixture.preferences, ServerTimeProvider(), fixture.mapper)),
            fixture.tracking,
        )
        // The screen observes the results; the query reaches the search only while it does.
        viewModel.displayDataLive.observeForever { }
        // The search home shows before any query.
        fixture.awaitMain { viewModel.uiState.value == ContentState }
    }

    @After
    fun tearDown() = fixture.close()

    /**
     * Both !! fail with a NullPointerException if no display data or no ralsaNo list exists yet,
     * so call this only after awaiting a non-empty result.
     */
    private fun shownIds() = viewModel.displayDataLive.value!!.ralsaNo!!.map { it.programId }

    @Test
    fun aQueryIsSearchedAndItsResultsPageOnUntilTheLastPage() {
        viewModel.setQuery("the", false)
        fixture.awaitMain { viewModel.displayDataLive.value?.ralsaNo?.isNotEmpty() == true }
        val firstPage = shownIds()

        // Pagination is switched on here before the single loadNextPage call that follows.
        viewModel.canPaginate = true
        viewModel.loadNextPage()
        // The list only grows once the second page has been appended to the first one.
        fixture.awaitMain { shownIds().size > firstPage.size }

        // The first page holds six ids, so drop(6) below leaves only what the second page added.
        assertEquals(listOf("100001-000-A", "100002-000-A", "100003-000-A", "100004-000-A", "100005-000-A", "100006-000-A"), firstPage)
        assertEquals(listOf("100008-000-A"), shownIds().drop(6))
        // A null nextPage after the second page means there is no third page.
        assertNull(viewModel.displayDataLive.value!!.nextPage)
    }

    @Test
    fun aQueryOfOnlySpacesShowsTheSearchHomeAgain() {
        // A single space counts as an empty query, so the state must go back to ContentState, not
        // to a result or no-result state.
        viewModel.setQuery(" ", false)

        fixture.awaitMain { viewModel.uiState.value == ContentState }

        assertEquals(ContentState, viewModel.uiState.value)
    }

    @Test
    fun aQueryWithoutHitsShowsTheNoResultsState() {
        viewModel.setQuery("no such words", false)
        fixture.awaitMain { viewModel.uiState.value == NoResultsState }

        assertEquals(NoResultsState, viewModel.uiState.value)
    }
}

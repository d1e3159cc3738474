package tv.arte.plus7.leanback.presentation

import android.os.Looper
import dagger.hilt.android.internal.modules.ApplicationContextModule
import device.DeviceInfo
import injection.TvComponentImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.LocalServer
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.data.repository.emac.EmacPagingSource.EmacQuery
import tv.arte.plus7.core.data.repository.emac.EmacRepository
import tv.arte.plus7.core.data.repository.serversidetracking.PlayableTestApplication
import tv.arte.plus7.core.data.repository.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.core.model.environmenttypes.EnvironmentHost
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.ui.grid.GridType
import tv.arte.plus7.leanback.presentation.category.landing.CategoryLandingViewModel
import tv.arte.plus7.leanback.presentation.grid.GridViewModelTv
import viewstate.ContentState

/**
 * The view models of the TV browse screens as the TV component builds them: the category page
 * over the content pages the local server lists, and the grid's choice of what it pages through.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PlayableTestApplication::class)
class TvBrowseViewModelsTest {

    private lateinit var server: LocalServer
    private lateinit var component: TvComponentImpl

    @Before
    fun setUp() {
        server = LocalServer.start()
        System.setProperty(EnvironmentHost.PROPERTY, server.baseUrl)
        component = TvComponentImpl(ApplicationContextModule(RuntimeEnvironment.getApplication()))
    }

    @After
    fun tearDown() {
        System.clearProperty(EnvironmentHost.PROPERTY)
        server.close()
    }

    private fun waitFor(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        fail("nothing arrived in time")
    }

    @Test
    fun theCategoryPageListsEveryContentPageUnderItsLabel() {
        val viewModel = component.graph.get(CategoryLandingViewModel::class.java)

        viewModel.load(false)
        waitFor { viewModel.categories.value != null }

        val categories = viewModel.categories.value!!.associate { it.code to it.label }
        // The data file names seven pages; the named categories keep their labels, the others
        // read as their code.
        assertEquals(7, categories.size)
        assertEquals("Cinema", categories["CIN"])
        assertEquals("Documentaries", categories["DOR"])
        assertEquals("Home", categories["HOME"])
        assertEquals(ContentState, viewModel.viewState.value)
    }

    private fun grid(gridType: GridType?, category: String?, url: String?, isSearchMode: Boolean) = GridViewModelTv(
        component.graph.get(EmacRepository::class.java),
        component.graph.get(VideoBlocker::class.java),
        component.graph.get(DeviceInfo::class.java),
        component.graph.get(PreferenceFactory::class.java),
        component.graph.get(DispatcherProvider::class.java),
        component.graph.get(ServerSideTrackingRepository::class.java),
        gridType,
        category,
        url,
        isSearchMode,
    )

    @Test
    fun theGridPagesWhatItsUrlSearchOrTypeNames() {
        val pageUrl = "${server.baseUrl}/api/emac/v4/fr/app/zones/abc/content?page=2&limit=24"
        // A url gives the pages it starts, as many teasers each as its limit says.
        assertEquals(EmacQuery.PageTypeWithOffset(pageUrl, 24), grid(GridType.NEWEST, null, pageUrl, false).query)
        assertEquals(EmacQuery.PageTypeWithOffset("${server.baseUrl}/p?limit=many", null), grid(null, null, "${server.baseUrl}/p?limit=many", false).query)

        // A search takes the query of its url, encoded again; a search without url looks for nothing.
        assertEquals(EmacQuery.SearchQuery("jazz%20night"), grid(null, null, "${server.baseUrl}/search?query=jazz%20night", true).query)
        assertEquals(EmacQuery.SearchQuery(""), grid(null, null, null, true).query)

        // Without url the grid type decides; a collection is not a listing channel.
        assertEquals(EmacQuery.CollectionQuery, grid(GridType.COLLECTION, null, null, false).query)
        assertEquals(EmacQuery.CategoryQuery("MOST_RECENT"), grid(GridType.NEWEST, null, null, false).query)

        // Only the concert grid offers sorting.
        val concerts = grid(null, "ARTE_CONCERT", null, false)
        assertEquals(EmacQuery.DefaultQuery("ARTE_CONCERT"), concerts.query)
        assertTrue(concerts.displaySortButton)
        assertFalse(grid(null, "CIN", null, false).displaySortButton)
    }
}

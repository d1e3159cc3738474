/*
 * Builds the grid page's GridViewModelTv from the TV app's graph. The framework's provider path
 * reads the page's grid arguments and hands them to the typed create, which the view model's own
 * Factory interface also exposes. The graph is reached through the page's activity, so either path
 * needs the page attached.
 */
package tv.arte.plus7.leanback.presentation.grid

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import device.DeviceInfo
import injection.TvComponentImpl
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.data.repository.emac.EmacRepository
import tv.arte.plus7.core.data.repository.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.ui.grid.GridType
import tv.arte.plus7.leanback.ArteTvActivity

/**
 * Builds the view model of [page] from the TV app's graph, for the grid its arguments name (grid
 * type, page code, first page url, search).
 */
class GridViewModelTvFactory(private val page: GridFragmentTv) : ViewModelProvider.Factory, GridViewModelTv.Factory {

    /**
     * Class.cast throws if the requested class can't hold a GridViewModelTv.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
        modelClass.cast(create(page.gridType, page.emacPageCode, page.firstPageUrl, page.isSearch))!!

    override fun create(gridType: GridType?, category: String?, url: String?, isSearchMode: Boolean): GridViewModelTv {
        // requireActivity throws while the page is detached; the casts fail unless the host is an
        // ArteTvActivity whose component is a TvComponentImpl.
        val graph = ((page.requireActivity() as ArteTvActivity).component as TvComponentImpl).graph
        // The services come from the graph; the grid arguments pass through unchanged, nulls
        // included.
        return GridViewModelTv(
            graph.get(EmacRepository::class.java),
            graph.get(VideoBlocker::class.java),
            graph.get(DeviceInfo::class.java),
            graph.get(PreferenceFactory::class.java),
            graph.get(DispatcherProvider::class.java),
            graph.get(ServerSideTrackingRepository::class.java),
            gridType,
            category,
            url,
            isSearchMode,
        )
    }
}

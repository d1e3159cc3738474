package tv.arte.plus7.core.ui.grid

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import device.DeviceInfo
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.data.repository.emac.EmacRepository
import tv.arte.plus7.core.data.repository.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.core.preferences.PreferenceFactory

/**
 * Base of a paged teaser grid's view model: holds the services its pages are loaded with, the
 * grid's title as the first page names it, and whether the grid offers sorting.
 */
abstract class GridViewModel(
    val emacRepository: EmacRepository,
    val videoBlocker: VideoBlocker,
    val deviceInfo: DeviceInfo,
    val preferenceFactory: PreferenceFactory,
    val dispatcherProvider: DispatcherProvider,
    val gridType: GridType?,
    val serverSideTrackingRepository: ServerSideTrackingRepository,
) : ViewModel() {

    /** The title of the grid, set from its first loaded page. */
    val pageTitle = MutableLiveData<String?>()

    /** Whether the grid shows its sort button. */
    var displaySortButton: Boolean = false

    /** Called whenever loading ends, telling whether the grid came out empty. */
    abstract fun onLoadStateChanged(isEmpty: Boolean)
}

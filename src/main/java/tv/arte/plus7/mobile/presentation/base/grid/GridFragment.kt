/*
 * Shows a grid of teasers in Compose, taking its type, first-page URL and tracking data from saved
 * state or fragment arguments. onCreate has to fill these fields before the view model is first
 * accessed, because the view model factory reads them at creation. Each time the view reaches
 * RESUMED a page view is reported. Teaser taps record an interaction before navigating, and long
 * presses open the context menu.
 */
package tv.arte.plus7.mobile.presentation.base.grid

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import dagger.hilt.android.lifecycle.withCreationCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import availability.toModel
import kotlinx.coroutines.launch
import logging.AppLogger
import app.util.TeaserMapper
import sst.model.SSTControl
import tracking.ZoneTrackingData
import tv.arte.plus7.core.ui.grid.GridType

class GridFragment : GridFragmentBase() {
    private lateinit var gridType: GridType
    internal var firstPageUrl: String? = null
    internal var trackingStats: String? = null
    internal var trackingData: ZoneTrackingData? = null
    override val screenName = "Grid Screen"
    override val isToolbarEnabled = true
    override val isDismissOnBackEnabled = true
    /**
     * Created lazily on first access, so gridType must already be set. A null or empty first-page
     * URL is replaced by the grid type's endpoint: with firstPageUrl "" and gridType MOST_VIEWED,
     * the view model gets MOST_VIEWED's endpoint.
     */
    private val viewModel: GridViewModel by viewModels(extrasProducer = {
        defaultViewModelCreationExtras.withCreationCallback<GridViewModel.Factory> { it.create(trackingData, firstPageUrl.orEmpty().ifEmpty { gridType.endpoint }, trackingStats) }
    })

    /**
     * Adds the grid type to error reports, e.g. the pair ("GridType", "MOST_VIEWED").
     */
    override val additionalErrorInfo
        get() = listOf(
            "GridType" to gridType.name,
        )

    // onCreate
    ////////////////////////////////////////////////////////////////////////////

    /**
     * Initializes the fragment from the saved state or, if there is none, from its arguments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialize from bundle.
        val bundle = savedInstanceState ?: arguments
        // Saved state takes priority over arguments, so after recreation the values written by
        // onSaveInstanceState are used rather than the launch arguments.
        if (bundle != null) {
            // The typed getter is used on API 33 and newer; an exception is logged and treated as
            // a missing value, which then falls back to MOST_VIEWED.
            val gridType = try {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    bundle.getSerializable("GRID_ACTIVITY_TYPE", GridType::class.java)
                } else {
                    bundle.getSerializable("GRID_ACTIVITY_TYPE") as GridType?
                }
            } catch (ex: Exception) {
                AppLogger.i(ex, "Bundle.serializable failed to retrieve data for key <GRID_ACTIVITY_TYPE>")
                null
            }

            this.gridType = gridType ?: GridType.MOST_VIEWED
            // An absent key yields an empty string, which the view model factory maps to the grid
            // type's endpoint.
            firstPageUrl = bundle.getString("GRID_FIRST_PAGE_URL", "")
            trackingData = try {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable("ZONE_TRACKING_DATA", ZoneTrackingData::class.java)
                } else {
                    bundle.getParcelable<ZoneTrackingData>("ZONE_TRACKING_DATA")
                }
            } catch (ex: Exception) {
                AppLogger.i(ex, "Bundle.parcelable failed to retrieve data for key <ZONE_TRACKING_DATA>")
                null
            }
            // Null when absent; the value is passed unchanged to the view model factory.
            trackingStats = bundle.getString("TRACKING_STATS", null)
        }

        // Fill other state.
        textState.value = getString(this.gridType.resource)
    }

    /**
     * Writes the same four keys that onCreate reads, so a recreated fragment restores the same
     * state and gives the view model factory the same inputs.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("GRID_ACTIVITY_TYPE", gridType)
        outState.putString("GRID_FIRST_PAGE_URL", firstPageUrl)
        outState.putParcelable("ZONE_TRACKING_DATA", trackingData)
        outState.putString("TRACKING_STATS", trackingStats)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Track whenever the fragment appears.
        viewLifecycleOwner.lifecycleScope.launch {
            // The block starts on each move into RESUMED and is cancelled on leaving it, so
            // returning to the screen reports another page view. Nothing is sent while the view
            // model has no tracking stats.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.trackingStats?.also {
                    viewModel.serverSideTrackingRepository.trackPageView(it)
                }
            }
        }
    }

    @Composable
    override fun Content() {
        // A tap records the teaser interaction with an all-null SSTControl, then navigates only if
        // an activity navigator is present. Long presses pass no stats to the menu.
        GridScreen(
            viewModel = viewModel,
            onTeaserClick = { teaser ->
                val trackingStats = viewModel.trackingStats
                viewModel.serverSideTrackingRepository.trackTeaserInteraction(
                    trackingStats,
                    teaser.trackingData,
                    SSTControl(null, null, null),
                )
                activityNavigator?.navigateToTeaserData(TeaserMapper.toNavigationObject(teaser), null)
            },
            onTeaserLongClick = { teaser ->
                showLongPressMenu(
                    contextData = teaser.toModel(),
                    arteVideoDownloadStatus = teaser.arteVideoDownloadStatus,
                    stats = null,
                )
            },
        )
    }
}

/*
 * Shows one zone as a paged grid of teasers. onCreate reads the zone model and a tracking stats
 * JSON string from saved state or, on first start, from the arguments. The zone model must be set
 * before anything reads viewModel, because the view model factory receives it. onViewCreated
 * builds the paging helper and observes grid and UI state. The scroll listener is attached in
 * onStart and removed in onStop, and onSaveInstanceState writes the same keys that onCreate reads.
 */
package tv.arte.plus7.mobile.presentation.collection.grid

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.fasterxml.jackson.module.kotlin.jsonMapper
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.withCreationCallback
import logging.AppLogger
import sst.model.SSTControl
import tv.arte.plus7.core.ui.teaserview.TeaserDownloadBinder
import app.ui2.TeaserClickListener
import app.dispatch.ScopeUtils
import tv.arte.plus7.core.model.emac.EmacZoneModel
import tv.arte.plus7.core.model.emac.Stats
import tv.arte.plus7.core.ui.extensions.autoCleared
import tv.arte.plus7.core.ui.util.PagingVMHelper
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.databinding.FragmentGridBinding
import tv.arte.plus7.mobile.presentation.actionbar.ToolbarActionType

@AndroidEntryPoint
class CollectionGridFragment : HiltCollectionGridFragment() {

    internal var binding: FragmentGridBinding by autoCleared()
    private var pagingHelper: PagingVMHelper by autoCleared()
    /**
     * Set in onCreate and read by the view model factory, the toolbar title and the tracking
     * extras; any earlier read throws.
     */
    private lateinit var firstPageZoneModel: EmacZoneModel
    internal val viewModel by viewModels<CollectionGridViewModel>(
        extrasProducer = {
            defaultViewModelCreationExtras.withCreationCallback<CollectionGridViewModel.Factory> { factory ->
                factory.create(firstPageZoneModel)
            }
        }
    )

    val itemClickListener = TeaserClickListener(this, 6)
    /** Tracks a teaser click of the grid. */
    val navigationListener = TeaserDownloadBinder { trackingData ->
        viewModel.serverSideTrackingRepository.trackTeaserInteraction(viewModel.trackingStats, trackingData, SSTControl(null, null, null))
    }

    override val toolbarActionType = ToolbarActionType.SECOND_LEVEL

    override fun getScreenName(): String = SCREEN_NAME
    /**
     * Falls back to "UNKNOWN" when the zone has no code or the code has no string.
     */
    override fun getExtraPairs(): List<Pair<String, String>> {
        return listOf(
            "EmacCode" to (firstPageZoneModel.code?.codeString ?: "UNKNOWN")
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (savedInstanceState ?: arguments)?.let {
            val zoneModel: EmacZoneModel? = try {
                // The typed getter is only available from API 33 on
                if (Build.VERSION.SDK_INT >= 33) {
                    it.getParcelable(EXTRA_COLLECTION_GRID_FRAGMENT_TYPE, EmacZoneModel::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable<EmacZoneModel>(EXTRA_COLLECTION_GRID_FRAGMENT_TYPE)
                }
            } catch (e: Exception) {
                AppLogger.logger.warning(
                    e,
                    "Bundle.parcelable failed to retrieve data for key <$EXTRA_COLLECTION_GRID_FRAGMENT_TYPE>"
                )
                // A failed read is logged and then treated like a missing value.
                null
            }
            // A zone model is required here: a missing or unreadable one ends in a
            // NullPointerException. This assignment must come before the first viewModel access
            // below.
            firstPageZoneModel = zoneModel!!
            val jsonTrackingStats =
                it.getString(EXTRA_COLLECTION_GRID_FRAGMENT_TRACKING_STATS).also { json ->
                    if (json == null) {
                        AppLogger.logger.warning("ServerSideTrackingStats argument received from navigation was null")
                    }
                }
            // Parse failures are only logged; storeTrackingStats is then skipped and the screen
            // still loads.
            runCatching {
                jsonMapper().readTree(jsonTrackingStats)
            }
                .onFailure { throwable ->
                    AppLogger.logger.error(throwable, "Failed to parse json for server side tracking stats")
                }
                .onSuccess { jsonNode -> viewModel.storeTrackingStats(Stats(jsonNode)) }

            viewModel.teaserCursor = ScopeUtils.createTrackingData(firstPageZoneModel, 0)
        }
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val fragmentBinding = FragmentGridBinding.inflate(inflater, container, false)
        val toolbar = fragmentBinding.appBar.toolbarLayout.toolbar
        setupToolbar(toolbar, firstPageZoneModel.title.orEmpty(), true)
        binding = fragmentBinding
        return fragmentBinding.root
    }

    override fun initViews() {
        // Assigned before super.initViews() so that the base setup works with this layout's
        // refresh view.
        swipeRefreshLayout = binding.refreshListView.refreshLayout
        super.initViews()
    }

    override fun onRefreshChanged(connected: Boolean) {
        viewModel.onConnectionChanged(connected)
    }

    override fun onStop() {
        super.onStop()
        // Paired with attachScrollListener in onStart, so the listener is registered only between
        // onStart and onStop.
        pagingHelper.recyclerView.removeOnScrollListener(pagingHelper.scrollListener)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Lets onCreate restore the zone model and tracking stats from saved state without relying
        // on arguments.
        outState.putParcelable(EXTRA_COLLECTION_GRID_FRAGMENT_TYPE, firstPageZoneModel)
        // Copied from the arguments as the raw JSON string, which is the form onCreate parses
        // again on restore.
        outState.putString(
            EXTRA_COLLECTION_GRID_FRAGMENT_TRACKING_STATS,
            arguments?.getString(EXTRA_COLLECTION_GRID_FRAGMENT_TRACKING_STATS)
        )
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        pagingHelper.attachScrollListener()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read from a resource, so the count can differ per configuration; the same value goes to
        // the paging helper and to the grid setup action.
        val listColCount = resources.getInteger(R.integer.common_grid_col)
        pagingHelper = PagingVMHelper(listColCount, binding.refreshListView.list, viewModel)
        // Bound to viewLifecycleOwner, so observers detach when the view is destroyed and are not
        // doubled when it is recreated.
        viewModel.gridStateData.observe(viewLifecycleOwner, CollectionGridSetupAction(this, listColCount, 0))
        viewModel.uiState.observe(viewLifecycleOwner) { renderState(it) }
    }

    companion object {
        const val EXTRA_COLLECTION_GRID_FRAGMENT_TYPE: String = "EXTRA_COLLECTION_GRID_FRAGMENT_TYPE"
        const val EXTRA_COLLECTION_GRID_FRAGMENT_TRACKING_STATS: String = "EXTRA_COLLECTION_GRID_FRAGMENT_TRACKING_STATS"
        const val EXTRA_COLLECTION_GRID_ACTIVITY_TYPE: String = "EXTRA_COLLECTION_GRID_ACTIVITY_TYPE"
        private const val SCREEN_NAME = "Collection Grid"
    }
}

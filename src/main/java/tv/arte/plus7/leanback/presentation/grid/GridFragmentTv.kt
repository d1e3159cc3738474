/*
 * Shows a paged leanback grid of teaser cards. onCreate reads the grid settings from saved state,
 * or else from the arguments, passes parsed tracking stats to the view model and creates the
 * paging adapter. onSaveInstanceState writes those keys back for recreation. onViewCreated binds
 * the adapter to the grid and builds a Pager over an EmacPagingSource once from view-model
 * dependencies, caching its flow. It then feeds that flow into the adapter while a second
 * collector turns refresh load states into feedback states.
 */
package tv.arte.plus7.leanback.presentation.grid

import android.os.Build
import android.os.Bundle
import android.view.View
import presenter.TeaserCardClicks
import androidx.fragment.app.viewModels
import androidx.leanback.paging.PagingDataAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.fasterxml.jackson.module.kotlin.jsonMapper
import dialog.TeaserActionDialog
import feedback.ContentState
import feedback.EmptyState
import feedback.ErrorState
import feedback.LoadingState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import logging.Logger
import presenter.TeaserCardPresenter
import teaser.SearchItem
import tv.arte.plus7.core.data.repository.emac.EmacPagingSource
import tv.arte.plus7.core.data.repository.emac.EmacQuery
import tv.arte.plus7.core.model.emac.Stats
import tv.arte.plus7.core.model.navigation.RequestableFragmentType
import tv.arte.plus7.core.ui.grid.GridType
import tv.arte.plus7.leanback.presentation.teaser.TeaserActionListener
import tv.arte.plus7.core.ui.teaserview.TeaserUtils

class GridFragmentTv :
    BaseGridFragment(),
    TeaserActionListener {

    companion object Args {
        /**
         * Packs grid settings into a Bundle under string keys; null page code, type or requested
         * fragment type are stored as null values.
         */
        fun createArguments(
            gridType: GridType?,
            emacPageCode: String?,
            isConcertGenre: Boolean,
            requestedFragmentType: RequestableFragmentType?,
            isSubcategory: Boolean
        ) = Bundle().apply {
            putString("GRID_EMAC_PAGE_CODE", emacPageCode)
            putSerializable("GRID_TYPE", gridType)
            putBoolean("GRID_IS_CONCERT_GENRE", isConcertGenre)
            putBoolean("GRID_IS_SUBCATEGORY", isSubcategory)
            putSerializable("FRAGMENT_REQUESTED_EXTRA", requestedFragmentType)
        }
    }

    var emacPageCode: String? = null
    var gridType: GridType? = null
    var isSearch: Boolean = false
    var firstPageUrl: String? = null

    private val gridViewModel : GridViewModelTv by viewModels(
        extrasProducer = { defaultViewModelCreationExtras }
    )
    /**
     * Created in onCreate, so it must not be touched before that runs.
     */
    private lateinit var gridPagingAdapter: PagingDataAdapter<SearchItem>
    /**
     * Holds the cached paging flow so a recreated view reuses the same Pager and its loaded pages
     * instead of starting over.
     */
    private var gridPagingFlow: Flow<PagingData<SearchItem>>? = null

    private val teaserCallbacks = TeaserCardClicks(this@GridFragmentTv)

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Saved state wins over the arguments, so after recreation the values from
        // onSaveInstanceState are read and the original arguments are ignored.
        val args = savedInstanceState ?: arguments

        entranceTransitionEnabled = false
        if (args != null) {
            emacPageCode = args.getString("GRID_EMAC_PAGE_CODE")
            // API 33 and newer use the typed getSerializable overload, older versions cast. Any
            // exception is logged and leaves gridType null instead of failing onCreate.
            gridType = try {
                if (Build.VERSION.SDK_INT >= 33) {
                    args.getSerializable("GRID_TYPE", GridType::class.java)
                } else {
                    args.getSerializable("GRID_TYPE") as GridType?
                }
            } catch (exception: Exception) {
                Logger.error(exception, "Bundle.serializable failed to retrieve data for key <GRID_TYPE>")
                null
            }

            isSearch = args.getBoolean("GRID_IS_SEARCH", false)
            firstPageUrl = args.getString("GRID_FIRST_PAGE_URL",null)

            // A missing value is only logged; parsing is still attempted. On failure the view
            // model's stats stay unchanged, and on success the JSON tree is wrapped in Stats.
            val trackingStats = args.getString("PAGINATED_GRID_TRACKING_STATS")
            if (trackingStats == null) {
                Logger.warn("ServerSideTrackingStats argument received from navigation was null")
            }
            runCatching {
                jsonMapper().readTree(trackingStats)
            }.onFailure { exception ->
                Logger.warn(exception, "Failed to parse json for server side tracking stats")
            }.onSuccess { result ->
                viewModel.updateStats(Stats(serverSideTracking = result))
            }
        }
        // The adapter is built after super.onCreate, so it exists before onViewCreated assigns it
        // to the grid.
        super.onCreate(savedInstanceState)

        gridPagingAdapter = PagingDataAdapter(
            TeaserCardPresenter(
                this@GridFragmentTv,
                teaserCallbacks,
            ),
            TeaserUtils.TeaserDiffCallback(),
        )
    }

    /**
     * Mirrors the keys onCreate reads; tracking stats are saved as pretty-printed JSON text and
     * parsed again on restore.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("GRID_EMAC_PAGE_CODE", emacPageCode)
        outState.putSerializable("GRID_TYPE", gridType)
        outState.putBoolean("GRID_IS_SEARCH", isSearch)
        outState.putString("GRID_FIRST_PAGE_URL",firstPageUrl)
        outState.putString(
            "PAGINATED_GRID_TRACKING_STATS",
            viewModel.stats?.serverSideTracking?.toPrettyString()
        )
        outState.putBoolean("titleShow", titleShow)
    }

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = gridPagingAdapter
        // Rebinds only when a view holder already exists, and a selectedPosition of -1 means no
        // selection to restore.
        if (viewHolder != null) {
            gridPresenter.onBindViewHolder(viewHolder, gridPagingAdapter)

            if (selectedPosition != -1) {
                viewHolder.gridView.setSelectedPosition(selectedPosition)
            }
        }

        viewModel.errorEvent.observe(viewLifecycleOwner) {
            onError(it, dialogCallback)
        }

        // The cast holds because the adapter was set to gridPagingAdapter above.
        viewModel.refreshEvent.observe(viewLifecycleOwner) {
            (adapter as PagingDataAdapter<*>).refresh()
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            val language = viewModel.localeProvider.getAppLocale().toRequestLang()
            val isTablet = viewModel.deviceInfo.isTablet
            val isTvDevice = viewModel.isTvDevice
            val emacRepository = viewModel.emacRepository
            val pageType = viewModel.pageType
            val videoBlocker = viewModel.videoBlocker
            val dispatcherProvider = viewModel.dispatcherProvider
            val serverSideTrackingRepository = viewModel.serverSideTrackingRepository

            // Paginated page types may request their own page size and start key
            val paginatedType = pageType as? EmacQuery.PageType.Paginated
            // A Paginated type with pageSize 20 gives PagingConfig(20, prefetch 40) and its own
            // initial key; any other type uses 12 and 24 with a null key.
            val pageSize = paginatedType?.pageSize ?: 12

            // cachedIn uses the fragment's lifecycleScope, not the view's, so the cached pages
            // outlive a destroyed view and are picked up again through gridPagingFlow.
            val pagingFlow = gridPagingFlow ?: Pager(PagingConfig(pageSize, pageSize * 2), paginatedType?.initialKey) {
                EmacPagingSource(
                    emacRepository,
                    pageType,
                    videoBlocker,
                    language,
                    isTablet,
                    isTvDevice,
                    dispatcherProvider,
                    serverSideTrackingRepository
                )
            }.flow
                .map { pagingData -> viewModel.toGridItems(pagingData) }
                .cachedIn(this@GridFragmentTv.lifecycleScope)
                .also { gridPagingFlow = it }
            // collectLatest cancels an unfinished submitData when newer PagingData arrives.
            pagingFlow.collectLatest {
                    gridPagingAdapter.submitData(it)
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Only changes of the refresh state pass; append and prepend changes do not update the
            // feedback.
            gridPagingAdapter.loadStateFlow
                .distinctUntilChangedBy { it.refresh }
                .collect { loadStates ->
                    val itemsLeft = gridPagingAdapter.size()

                    // A finished refresh with zero items gives EmptyState and with three items
                    // gives ContentState; an error always maps to ErrorState(0).
                    val feedbackState = when (loadStates.refresh) {
                        is LoadState.Loading -> LoadingState(false)
                        is LoadState.NotLoading -> if (itemsLeft > 0) ContentState else EmptyState
                        is LoadState.Error -> ErrorState(0)
                        else -> null
                    }

                    feedbackState?.let { viewModel.updateFeedbackState(it) }
                }
        }
    }

    override fun onTeaserAction(view: View, item: SearchItem) {
        // The dialog receives the view model's current stats, which may be null if parsing failed.
        TeaserActionDialog.show(this, childFragmentManager, item, viewModel.stats)
    }

    override fun refreshPaging() {
        // Lets callers reload the grid through the same adapter the refresh event uses.
        gridPagingAdapter.refresh()
    }

    /**
     * Alias so the fragment code reads viewModel while the delegate stays in gridViewModel.
     */
    private val viewModel get() = gridViewModel

    /** The grid's view model is built for the grid the arguments name. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = GridViewModelTvFactory(this)
}

/*
 * Builds the Emac query and page type a TV grid loads, from its search mode, grid type, category
 * and url, and holds the grid's feedback, error, refresh and tracking state. The query is fixed at
 * construction and pageType is derived from it, so both stay as built for the view model's life.
 * Feedback updates go into LiveData, and a failure also raises an error event. toGridItems turns
 * paged results into teasers and posts the first result's title as the page title.
 */
package tv.arte.plus7.leanback.presentation.grid

import android.net.Uri
import android.net.UrlQuerySanitizer
import device.DeviceInfo
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.data.repository.emac.EmacPagingSource.EmacQuery
import tv.arte.plus7.core.data.repository.emac.EmacRepository
import tv.arte.plus7.core.data.repository.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.ui.grid.GridType
import tv.arte.plus7.core.ui.grid.GridViewModel
import util.UrlCodec
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingData
import androidx.paging.map
import feedback.EmptyState
import feedback.ErrorState
import feedback.FeedbackState
import feedback.LoadingState
import teaser.SearchItem
import tv.arte.plus7.core.data.repository.emac.EmacPagingSource.PageResult
import tv.arte.plus7.core.model.emac.Stats
import tv.arte.plus7.viewmodel.Event

class GridViewModelTv constructor(
    emacRepository: EmacRepository,
    videoBlocker: VideoBlocker,
    deviceInfo: DeviceInfo,
    preferenceFactory: PreferenceFactory,
    dispatcherProvider: DispatcherProvider,
    serverSideTrackingRepository: ServerSideTrackingRepository,
    gridType: GridType?,

    private val category: String?,
    private val url: String?,
    val isSearchMode: Boolean,
) : GridViewModel(
    emacRepository,
    videoBlocker,
    deviceInfo,
    preferenceFactory,
    dispatcherProvider,
    gridType,
    serverSideTrackingRepository,
) {

    /**
     * Branches are tried in order. A search without a grid type comes first, then a non-search
     * url, so outside search a url outranks gridType. A search with a grid type falls through to
     * the grid type branches. With neither url nor grid type, the category query is used.
     */
    val query: EmacQuery = when {
        isSearchMode && gridType == null -> {
            EmacQuery.SearchQuery(
                url?.takeIf { it.isNotEmpty() }
                    ?.let {
                        try {
                            // Uri.encode returns null when the url has no "query" parameter, and
                            // the elvis below turns that into an empty search, as it does a parse
                            // failure.
                            Uri.encode(Uri.parse(it).getQueryParameter("query"))
                        } catch (e: Exception) {
                            null
                        }
                    } ?: ""
            )
        }

        !isSearchMode && url != null -> {
            // the page size is taken from the "limit" parameter of the url, if present
            val limit = try {
                val sanitizer = UrlQuerySanitizer()
                sanitizer.setAllowUnregisteredParamaters(true)
                // The url is decoded first so that an encoded limit parameter is still found. A
                // url with limit=20 gives 20, while a missing parameter or one like limit=abc ends
                // as null.
                sanitizer.parseUrl(UrlCodec.decode(url))
                sanitizer.getValue("limit")
            } catch (e: Exception) {
                null
            }
            EmacQuery.PageTypeWithOffset(
                url,
                limit?.let {
                    try {
                        it.toInt()
                    } catch (e: Exception) {
                        null
                    }
                }
            )
        }

        gridType == GridType.COLLECTION -> {
            EmacQuery.CollectionQuery
        }

        gridType != null -> {
            val channel = gridType.channel
            EmacQuery.CategoryQuery(channel)
        }

        else -> EmacQuery.DefaultQuery(category)
    }

    init {
        displaySortButton = category == "ARTE_CONCERT"
    }

    override fun onLoadStateChanged(isEmpty: Boolean) = Unit

    /** How the grid's paging source requests [query]: pages of a url's page size, or as they come. */
    val pageType: tv.arte.plus7.core.data.repository.emac.EmacQuery.PageType = query.let {
        if (it is EmacQuery.PageTypeWithOffset) {
            // A url without a usable limit pages by 12 items, so limit=abc or no limit both give a
            // page size of 12.
            tv.arte.plus7.core.data.repository.emac.EmacQuery.PageType.Paginated(it, it.pageSize ?: 12, it.url)
        } else {
            tv.arte.plus7.core.data.repository.emac.EmacQuery.PageType.Pages(it)
        }
    }

    /** The app's language, which the grid's pages are requested in. */
    val localeProvider = AppLocaleProvider(preferenceFactory)

    val isTvDevice: Boolean
        get() = deviceInfo.isTvDevice

    /** The server-side tracking of the page the grid shows, as navigation handed it on. */
    var stats: Stats? = null
        private set

    fun updateStats(stats: Stats) {
        this.stats = stats
    }

    private val mutableFeedbackState = MutableLiveData<FeedbackState>()

    /** What the grid shows: loading, its teasers, nothing, or an error. */
    val feedbackState: LiveData<FeedbackState> = mutableFeedbackState

    private val mutableErrorEvent = MutableLiveData<Event<Any?>>()

    /** Each failed load, once. */
    val errorEvent: LiveData<Event<Any?>> = mutableErrorEvent

    /** Asks the grid to load its pages again. */
    val refreshEvent = MutableLiveData<Unit>()

    fun updateFeedbackState(state: FeedbackState) {
        // setValue, so this must be called on the main thread.
        mutableFeedbackState.value = state
        // An ErrorState additionally publishes its failure as a new Event on errorEvent.
        if (state is ErrorState) mutableErrorEvent.value = Event(state.failure)
        // Loading states are skipped. Every other state reports whether the grid is empty to
        // onLoadStateChanged, which this class overrides to do nothing.
        if (state !is LoadingState) onLoadStateChanged(state is EmptyState)
    }

    /** The grid's teasers of the paged results; the first one names the grid. */
    fun toGridItems(pagingData: PagingData<PageResult>): PagingData<SearchItem> {
        // The flag is local to each call, so only the first item mapped from this PagingData posts
        // its title. postValue does not need the main thread.
        var titleSet = false
        return pagingData.map {
            if (!titleSet) {
                titleSet = true
                pageTitle.postValue(it.title)
            }
            it.item
        }
    }

    /**
     * Takes only the per-screen arguments; the remaining constructor parameters are not passed
     * through create.
     */
    interface Factory {
        fun create(
            gridType: GridType?,
            category: String?,
            url: String?,
            isSearchMode: Boolean,
        ): GridViewModelTv
    }
}

/*
 * Builds a paged grid of program teasers from EMAC zone data and keeps it in one PagedTeasers
 * object held in gridState. When the connection comes back, the grid is reset and the first page
 * is reloaded from one of three sources: firstPageUrl, the stored firstPageZoneModel for
 * collection grids, or the gridType endpoint listing. Later pages come through loadNextPage. Every
 * path ends in updateTeasers, which maps elements to ProgramTeasers on the default dispatcher,
 * appends them, and checks the next-page URL. pagingState and lastRequestedPageUrl are shared
 * between loadNextPage and updateTeasers, so hasNextPage depends on pagingState being set before
 * updateTeasers runs.
 */
package tv.arte.plus7.core.ui.grid

import android.util.Patterns
import android.webkit.URLUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import device.DeviceInfo
import emac.EmacDataFacade
import java.net.MalformedURLException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.emac2.EmacTeaserMapper
import tracking.ZoneTrackingData
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.data.repository.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.core.model.emac.EmacDisplayOptionTemplate
import tv.arte.plus7.core.model.emac.EmacZoneContent
import tv.arte.plus7.core.model.emac.EmacZoneModel
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.model.teaser.TeaserLayoutType
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.ui.tempshared.UiStateViewModel
import tv.arte.plus7.presentation.base.grid.PagingLoadingState
import app.program.ProgramTeaser
import app.favourite.ContentState
import app.favourite.Failure
import app.favourite.AgeVerificationStateOutcome as LoadingState
import app.favourite.NoResultsState

open class BaseEmacGridViewModel(
    private val appConfig: DeviceInfo,
    private val emacRepository: EmacDataFacade,
    private val dispatcherProvider: DispatcherProvider,
    private val serverSideTrackingRepository: ServerSideTrackingRepository,
    private val videoBlocker: VideoBlocker,
    private val preferenceFactory: PreferenceFactory,
) : UiStateViewModel() {

    private val gridState = MutableLiveData<PagedTeasers>(PagedTeasers())
    /**
     * Same MutableLiveData instance as gridState, not a copy, so updateTeasers reading through
     * gridStateData sees every write made to gridState.
     */
    val gridStateData = gridState
    private val loadingNextPage = MutableLiveData<Boolean>()
    /**
     * COMPLETED here makes updateTeasers report hasNextPage as false even when a next-page URL is
     * present.
     */
    protected val pagingState = MutableLiveData(PagingLoadingState.LOADED)

    // store last requested next page url
    protected var lastRequestedPageUrl: String = ""

    // cursor
    var teaserCursor: ZoneTrackingData? = null

    val gridCode = MutableLiveData<String>()

    /**
     * Must be assigned before onConnectionChanged(true) runs with a blank firstPageUrl and a
     * COLLECTION gridType, otherwise reading it throws UninitializedPropertyAccessException.
     */
    lateinit var firstPageZoneModel: EmacZoneModel

    open val gridType = GridType.COLLECTION

    /**
     * A blank value selects the zone-model or endpoint path instead of fetching a first page by
     * URL.
     */
    open val firstPageUrl: String = ""

    override fun onConnectionChanged(connected: Boolean) {
        // Hook on connection changed
        if (connected) {
            updateUiState(LoadingState(true))
            pagingState.value = PagingLoadingState.LOADING
            // Cleared so that the first next-page request after a reload is not mistaken for a
            // repeat of a URL from before the reset.
            lastRequestedPageUrl = ""
            // A fresh PagedTeasers, so the reloaded first page is not appended to teasers from the
            // earlier session.
            gridState.value = PagedTeasers()
            viewModelScope.launch {
                if (firstPageUrl.isNotBlank()) {
                    buildFirstPage(this@BaseEmacGridViewModel, firstPageUrl)
                } else {
                    if (gridType == GridType.COLLECTION) {
                        updateTeasers(firstPageZoneModel.content)
                    } else {
                        buildGridListing(this@BaseEmacGridViewModel, gridType.endpoint)
                    }
                }
                pagingState.value = PagingLoadingState.LOADED
            }
            // Set right after launching, without waiting for the fetch; a Failure or
            // NoResultsState posted later by the coroutine replaces it.
            updateUiState(ContentState)
        }
    }

    private suspend fun buildFirstPage(model: BaseEmacGridViewModel, url: String) {
        // In the calls shown, model is always this view model.
        val response = model.emacRepository.dataSource.fetchNextPage(url)
        when (response) {
            is Result2.Success -> {
                response.data.let {
                    // The page view is tracked only when trackingStats is non-null; the teasers
                    // are appended either way.
                    model.trackingStats?.let { stats -> model.serverSideTrackingRepository.trackPageView(stats) }
                    model.updateTeasers(it)
                }
            }
            is Result2.Error -> {
                model.updateUiState(Failure(response.failure))
            }
        }
    }

    private suspend fun buildGridListing(model: BaseEmacGridViewModel, url: String) {
        val response = model.emacRepository.fetchPrograms(url)
        when (response) {
            is Result2.Success -> {
                val code = response.data
                model.gridCode.value = code.code
                // If no zone uses the VERTICAL_LANDSCAPE template, the method returns here with
                // gridCode already set, but nothing is tracked and no teasers are added.
                val zoneModel = code.zones.firstOrNull { it.displayOptions?.template == EmacDisplayOptionTemplate.VERTICAL_LANDSCAPE }
                    ?: return

                code.stats?.let { stats -> model.serverSideTrackingRepository.trackPageView(stats) }
                model.storeTrackingStats(code.stats)
                model.updateTeasers(zoneModel.content)
            }

            is Result2.Error -> {
                model.updateUiState(Failure(response.failure))
            }
        }
    }

    // For grid client side pagination
    fun loadNextPage(nextPageUrl: String) {
        pagingState.value = PagingLoadingState.LOADING
        loadingNextPage.value = true
        viewModelScope.launch {
            val response = emacRepository.dataSource.fetchNextPage(nextPageUrl)
            when (response) {
                is Result2.Success -> {
                    response.data.let {
                        // set paging state to complete if there is no next page or this page was already requested, else LOADED
                        pagingState.value = if (it.nextPageUrl.isNullOrBlank() || nextPageUrl == lastRequestedPageUrl) {
                            PagingLoadingState.COMPLETED
                        } else {
                            PagingLoadingState.LOADED
                        }
                        loadingNextPage.value = false
                        val alreadyLoaded = nextPageUrl == lastRequestedPageUrl
                        // Recorded before the append, so a repeated call with the same URL is
                        // detected from now on.
                        lastRequestedPageUrl = nextPageUrl
                        if (!alreadyLoaded) {
                            updateTeasers(it)
                        }
                    }
                }
                is Result2.Error -> {
                    // lastRequestedPageUrl is left unchanged on error, so the same URL can be
                    // requested again and its teasers appended then.
                    pagingState.value = PagingLoadingState.FAILED
                    loadingNextPage.value = false
                }
            }
        }
    }

    // Appends the teasers of the given zone content and updates the paging info
    private suspend fun updateTeasers(data: EmacZoneContent?) {
        // apply changes the existing PagedTeasers in place and writes it back so observers are
        // notified; if the current value is null, gridState stays null.
        gridState.value = gridStateData.value?.apply {
            val currentTeasers = teasers
            val size = currentTeasers.size
            val newTeasers = withContext(dispatcherProvider.defaultDispatcher) {
                // Receives the current teaser count and the cursor; of the mapped results, only
                // ProgramTeaser instances are kept.
                EmacTeaserMapper.mapElementsToTeasersWithDefaults(
                    320,
                    teaserCursor,
                    size,
                    data?.data ?: listOf(),
                    videoBlocker,
                    preferenceFactory.languagePreferences.getLanguage(),
                    TeaserLayoutType.LANDSCAPE,
                    appConfig.isTablet,
                    false,
                ).filterIsInstance<ProgramTeaser>()
            }

            // New teasers are added after the existing ones, for example 20 existing plus 10 new
            // gives 30.
            teasers = currentTeasers + newTeasers

            val nextPageUrl = data?.nextPageUrl ?: ""
            var finalNextPageUrl = ""
            try {
                // The URL is kept only when both checks pass; otherwise nextPage becomes empty,
                // which also ends paging.
                if (URLUtil.isValidUrl(nextPageUrl) &&
                    Patterns.WEB_URL.matcher(nextPageUrl).matches()
                ) {
                    finalNextPageUrl = nextPageUrl
                }
            } catch (e: MalformedURLException) {
            }
            nextPage = finalNextPageUrl

            hasNextPage = pagingState.value != PagingLoadingState.COMPLETED && !nextPage.isNullOrEmpty()
        }

        gridState.value?.let {
            // Reports no results only when the whole list is still empty after the append, not
            // when a single page adds nothing.
            if (it.teasers?.isEmpty() == true) {
                updateUiState(NoResultsState)
            }
        }
    }
}

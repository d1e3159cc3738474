/*
 * Loads a paged grid of teasers from the EMAC repository and publishes it as LiveData for the UI.
 * refresh clears the grid and fills the first batch in one of three ways, chosen by constructor
 * arguments: a first-page URL, the teasers already held for a collection grid, or a grid listing
 * keyed by the grid type. Later pages go through loadMore, requestNextPage and loadNextPage. Every
 * path appends teasers through updateTeasers, which also stores the next-page URL and canLoadMore
 * in GridState. pagingLoadingState gates paging so that only one page request runs at a time.
 */
package tv.arte.plus7.presentation.base.grid

import android.util.Patterns
import android.webkit.URLUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fasterxml.jackson.module.kotlin.jsonMapper
import java.net.MalformedURLException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLog
import tv.arte.plus7.analytics.Analytics
import tv.arte.plus7.api.emac.EmacDisplayOptionTemplate
import tv.arte.plus7.api.emac.EmacZoneContent
import tv.arte.plus7.api.emac.EmacZoneModel
import tv.arte.plus7.api.emac.Stats
import tv.arte.plus7.persistence.preferences.PreferenceFactory
import tv.arte.plus7.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.service.api.emac.EmacRepository
import tv.arte.plus7.service.api.emac.mapEmacTeasers
import tv.arte.plus7.service.coroutine.DispatcherProvider
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.util.ContentLoaded
import device.DeviceInfo
import tv.arte.plus7.util.EmptyContent
import tv.arte.plus7.util.ErrorState
import tv.arte.plus7.util.LoadingState
import tv.arte.plus7.viewmodel.BaseViewModel

open class BaseEmacGridViewModel(
    private val firstPageUrlMobile: String,
    private val analytics: Analytics,
    private val preferenceFactory: PreferenceFactory,
    private val gridType: GridType?,
    private val serverSideTrackingRepository: ServerSideTrackingRepository,
    private val emacRepository: EmacRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val videoBlocker: VideoBlocker,
    private val deviceInfo: DeviceInfo
) :
    BaseViewModel() {

    /**
     * gridState is the same LiveData object, so writes to either are seen by the same observers.
     */
    protected val mutableGridState = MutableLiveData(GridState())
    val gridState: MutableLiveData<GridState> = mutableGridState
    val nextPageLoading = MutableLiveData<Boolean>()
    protected val pagingLoadingState = MutableLiveData(PagingLoadingState.LOADED)
    /**
     * Holds the URL of the last page that loaded successfully. It is written only by loadNextPage,
     * and refresh resets it.
     */
    var nextPageUrl: String = ""
    val emacCode = MutableLiveData<String>()
    /**
     * Read only on the COLLECTION path of refresh, so it must be assigned before refresh runs for
     * such a grid.
     */
    lateinit var firstPageZoneModel: EmacZoneModel

    private suspend fun buildFirstPage(firstPageUrl: String) {
        emacRepository.loadPage(firstPageUrl).fold({ data ->
            // track page view
            stats?.let {
                serverSideTrackingRepository.trackPageView(it)
            }

            // update teasers
            updateTeasers(data)
        }, {
            postEvent(ErrorState(it))
        })
    }

    private suspend fun buildGridListing(firstPageUrl: String) {
        emacRepository.loadGridListing(firstPageUrl).fold({ data ->
            emacCode.value = data.code

            // Only the first zone with the VERTICAL_LANDSCAPE template is used. If there is no
            // such zone, nothing is tracked and no teasers are added.
            data.zones.firstOrNull {
                it.displayOptions?.template == EmacDisplayOptionTemplate.VERTICAL_LANDSCAPE
            }?.let { verticalZoneModel ->
                // track page view
                val reporting = data.stats
                reporting?.let {
                    serverSideTrackingRepository.trackPageView(it)
                    analytics.trackXiti(it.xiti)
                }

                // update stats and grid teasers
                updateStats(reporting)
                updateTeasers(verticalZoneModel.content)
            }
        }, {
            postEvent(ErrorState(it))
        })
    }

    private suspend fun buildSubcategory(firstPageUrl: String?) {
        // A null URL returns at once, without loading or posting any event.
        if (firstPageUrl == null) return
        emacRepository.loadSubcategory(firstPageUrl).foldSuspend({ data ->
            emacCode.value = data.code

            updateStats(data.stats)

            // track page view
            stats?.let {
                serverSideTrackingRepository.trackPageView(it)
            }

            // Every vertical zone is added in turn, so later zones end up after earlier ones.
            data.zones.filter {
                it.displayOptions?.template?.isVertical() == true
            }.forEach {
                updateTeasers(it.content)
            }
        }, {
            postEvent(ErrorState(it))
        })
    }

    fun parseTrackingStats(serverSideTrackingStats: String?) {
        if (serverSideTrackingStats == null) {
            AppLog.log("ServerSideTrackingStats argument received from navigation was null")
        }

        // Any parse failure is logged and leaves the stats unchanged.
        runCatching {
            jsonMapper().readTree(serverSideTrackingStats)
        }.onFailure { e ->
            AppLog.logError(e, "Failed to parse json for server side tracking stats")
        }.onSuccess {
            updateStats(Stats(null, it))
        }
    }

    /**
     * refresh(false) does nothing. The grid is replaced with an empty GridState before loading, so
     * the appends in updateTeasers start from nothing.
     */
    override fun refresh(loading: Boolean) {
        if (loading) {
            postEvent(LoadingState(true))
            pagingLoadingState.value = PagingLoadingState.LOADING
            nextPageUrl = ""
            mutableGridState.value = GridState()
            viewModelScope.launch {
                // A non-blank first-page URL takes priority over gridType.
                if (firstPageUrlMobile.isNotBlank()) {
                    buildFirstPage(firstPageUrlMobile)
                    pagingLoadingState.value = PagingLoadingState.LOADED
                } else if (gridType == GridType.COLLECTION) {
                    // on collection grid update the teasers directly
                    updateTeasers(firstPageZoneModel.content)
                    pagingLoadingState.value = PagingLoadingState.LOADED
                } else {
                    if (gridType != null) {
                        buildGridListing(gridType.value)
                    } else {
                        buildSubcategory(null)
                    }
                    pagingLoadingState.value = PagingLoadingState.LOADED
                }
            }
            // This event is posted right after the coroutine is launched, while the load is still
            // running.
            postEvent(ContentLoaded)
        }
    }

    open fun loadMore() {
        requestNextPage()
    }

    @Synchronized
    protected fun requestNextPage() {
        // In LOADED state, paging uses the URL stored in GridState by the last updateTeasers. In
        // FAILED state, it re-requests the URL held in the field nextPageUrl. LOADING, COMPLETED
        // and null ignore the call.
        when (pagingLoadingState.value) {
            PagingLoadingState.LOADED -> loadNextPage(gridState.value?.nextPageUrl ?: "")
            PagingLoadingState.FAILED -> loadNextPage(nextPageUrl)
            PagingLoadingState.LOADING, PagingLoadingState.COMPLETED, null -> {
                // no-op
            }
        }
    }

    fun loadNextPage(nextPageUrl: String) {
        pagingLoadingState.value = PagingLoadingState.LOADING
        nextPageLoading.value = true
        viewModelScope.launch {
            emacRepository.loadPage(nextPageUrl).fold({ data ->
                // update paging state
                pagingLoadingState.value = if(data.nextPageUrl.isNullOrBlank() || nextPageUrl == this@BaseEmacGridViewModel.nextPageUrl) {
                    PagingLoadingState.COMPLETED
                } else {
                    PagingLoadingState.LOADED
                }
                nextPageLoading.value = false
                // The field is updated only after the state comparison above, which needs its
                // previous value.
                this@BaseEmacGridViewModel.nextPageUrl = nextPageUrl
                // Update paged teasers
                updateTeasers(data)
            }, {
                // On failure the field keeps its last successful URL, and the next requestNextPage
                // retries with that URL.
                pagingLoadingState.value = PagingLoadingState.FAILED
                nextPageLoading.value = false
                ""
            })
        }
    }

    /**
     * Must run on the main thread, because it sets LiveData values directly. Only the teaser
     * mapping is moved to the IO dispatcher.
     */
    suspend fun updateTeasers(zoneContent: EmacZoneContent?) {
        // update teasers
        mutableGridState.value = gridState.value?.apply {
            val oldTeasers = teasers
            val newTeasers =withContext(dispatcherProvider.io){
                mapEmacTeasers(
                    zoneContent?.data.orEmpty(), videoBlocker, preferenceFactory.languagePreferences.language, deviceInfo.isTablet, false
                )
            }
            // Each batch of mapped teasers goes after the teasers already in the grid.
            teasers = oldTeasers + newTeasers

            val nextPage = zoneContent?.nextPageUrl ?: ""
            // update next page
            nextPageUrl = try {
                // Both checks must pass; otherwise the URL is stored as empty. A string such as
                // "abc" fails URLUtil.isValidUrl, which leaves nextPageUrl "" and canLoadMore
                // false.
                if (URLUtil.isValidUrl(nextPage) && Patterns.WEB_URL.matcher(nextPage).matches()) nextPage
                else ""
            } catch (e: MalformedURLException) {
                ""
            }
            // loadNextPage sets COMPLETED before it calls this method, so the last page already
            // reports canLoadMore false.
            canLoadMore = pagingLoadingState.value != PagingLoadingState.COMPLETED && !nextPageUrl.isNullOrEmpty()

        }

        // empty state if teasers are empty
        if (mutableGridState.value?.teasers?.isEmpty() == true) {
            postEvent(EmptyContent)
        }
    }

}

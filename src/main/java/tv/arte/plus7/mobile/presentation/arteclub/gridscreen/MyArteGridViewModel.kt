/*
 * Shows one of the user's account lists as a paged teaser grid and can delete the whole list. The
 * teasers flow starts with one request from onStart, and every later value on pageRequests (from
 * refresh or a failed deletion) makes flatMapLatest drop the running Pager and build a new one.
 * That result is cached in viewModelScope. Saved shorts come from SSOTeaserPagingSource, while
 * every other type uses AccountListPagingSource, which calls back into loadPage and toUiModels.
 * The flows for grid state, busy, refreshing and events are written only here: by the pager's
 * start, by refresh and by doDeletion.
 */
package tv.arte.plus7.mobile.presentation.arteclub.gridscreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import app.teaser.TeaserUiModel
import app.teaser.mapping.TeaserMapper
import app.teaser.toTeaserUiModel
import emac.EmacDataFacade
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import myarte.models.MyArteListContainer
import tracking.ZoneTrackingData
import tv.arte.plus7.core.data.domain.delegate.NonEmacTrackingDelegate
import tv.arte.plus7.core.data.domain.delegate.ToggleDelegate
import tv.arte.plus7.core.data.repository.favourite.FavouriteManager
import tv.arte.plus7.core.data.repository.favourite.FavouriteRepository
import tv.arte.plus7.core.data.repository.player.PlayerRepository
import tv.arte.plus7.core.data.repository.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.core.data.repository.videoposition.VideoPositionManager
import tv.arte.plus7.core.model.presentation.BaseTeaserModel
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.model.teaser.TeaserLayoutType
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.ui.compose.components.teaser.ClipLoaderDelegate
import tv.arte.plus7.core.ui.compose.components.teaser.ClipLoaderDelegateImpl
import tv.arte.plus7.core.ui.grid.ModernGridType
import tv.arte.plus7.core.ui.pagination.PagingException
import tv.arte.plus7.mobile.presentation.arteclub.usecase.myarte.GetMyShortsUseCase
import tv.arte.plus7.mobile.presentation.arteclub.usecase.myarte.MyArteClearDataUseCase
import tv.arte.plus7.mobile.presentation.arteclub.usecase.myarte.MyArteRepositoryHolder

/**
 * One of the user's account lists (favourites, history, programs to resume, saved shorts) as a
 * paged teaser grid, with deletion of the whole list.
 */
class MyArteGridViewModel internal constructor(
    val esiUrl: String,
    val zoneTrackingData: ZoneTrackingData,
    val type: ModernGridType,
    val serverSideTrackingRepository: ServerSideTrackingRepository,
    emacRepository: EmacDataFacade,
    playerRepository: PlayerRepository,
    private val preferenceFactory: PreferenceFactory,
    private val videoPositionManager: VideoPositionManager,
    private val shortsUseCase: GetMyShortsUseCase,
    private val favouriteRepository: FavouriteRepository,
    private val repositoryHolder: MyArteRepositoryHolder,
    private val clearDataUseCase: MyArteClearDataUseCase,
    private val favouriteManager: FavouriteManager,
) : ViewModel(), ToggleDelegate,
    ClipLoaderDelegate by ClipLoaderDelegateImpl(playerRepository, preferenceFactory.languagePreferences) {

    /**
     * Built from the EMAC and server-side tracking repositories. The init block loads its page
     * data, and enabledFlow and clear forward to it.
     */
    val trackingDelegate = NonEmacTrackingDelegate(emacRepository, serverSideTrackingRepository)

    /**
     * Starts as Loading. It becomes ShowData when a pager starts, returns to Loading while a
     * deletion runs, and goes back to ShowData when that deletion fails.
     */
    private val mutableGridState = MutableStateFlow<GridUiState>(GridUiState.Loading.INSTANCE)

    /** Loading while the list is deleted, ShowData otherwise. */
    val gridState: StateFlow<GridUiState> = mutableGridState.asStateFlow()

    /** The grid content reads the same state. */
    val loadingStateFlow: StateFlow<GridUiState> get() = gridState

    /**
     * True only while clearData runs inside doDeletion.
     */
    private val mutableBusy = MutableStateFlow(false)
    val isBusyState: StateFlow<Boolean> = mutableBusy.asStateFlow()

    /**
     * Set to true by refresh and back to false when the rebuilt pager's flow starts.
     */
    private val mutableRefreshing = MutableStateFlow(false)
    val isRefreshingState: StateFlow<Boolean> = mutableRefreshing.asStateFlow()

    /**
     * With no replay, an event emitted while nothing collects is dropped rather than kept for a
     * later collector.
     */
    private val mutableEvents = MutableSharedFlow<GridEvent>(extraBufferCapacity = 1)
    val events: Flow<GridEvent> = mutableEvents.asSharedFlow()

    /**
     * The single buffer slot lets the non-suspending tryEmit calls in refresh and doDeletion go
     * through. While that slot is full, another tryEmit returns false and that request is lost.
     */
    private val pageRequests = MutableSharedFlow<Unit>(replay = 0, extraBufferCapacity = 1)

    /**
     * Each refresh drops the pager and starts again from the first page.
     */
    val teasers: Flow<PagingData<TeaserUiModel>> =
        pageRequests
            .onStart { emit(Unit) }
            .flatMapLatest {
                // The first load is one page of 24 instead of Paging's default of three pages. The
                // next page is fetched when 12 items remain before the end of what is loaded.
                val config = PagingConfig(pageSize = PAGE_SIZE, initialLoadSize = PAGE_SIZE, prefetchDistance = PAGE_SIZE / 2)
                // Saved shorts page by the account API's next link, the other lists by page number.
                val pages = if (type == ModernGridType.SSO_SHORTS) {
                    // The factory lambda creates a new source whenever the pager needs one. Saved
                    // shorts never reach loadPage, whose else branch would reject them.
                    Pager(config) { SSOTeaserPagingSource(shortsUseCase, zoneTrackingData) }.flow
                } else {
                    Pager(config) { AccountListPagingSource(this@MyArteGridViewModel) }.flow
                }
                // This runs when the new pager's flow is collected, before any page arrives. The
                // grid therefore switches to ShowData and the refresh indicator stops even if the
                // first page then fails.
                pages.onStart {
                    mutableRefreshing.value = false
                    mutableGridState.value = GridUiState.ShowData.INSTANCE
                }
            }
            .cachedIn(viewModelScope)

    /**
     * Tracking setup starts as soon as the view model is created, independent of the paging.
     */
    init {
        // Only the first three lists have a tracking page of their own.
        val pageCode = when (type) {
            ModernGridType.SSO_FAVOURITES -> "MY_FAVORITES"
            ModernGridType.SSO_LASTVIEWED -> "MY_HISTORY"
            ModernGridType.SSO_PERSONALZONE -> "MY_RESUME"
            else -> null
        }
        // Receives null for types without a page code, such as saved shorts.
        with(trackingDelegate) { loadTrackingDataFromEmac(pageCode) }
    }

    /**
     * The toggle state is the tracking delegate's enabled state.
     */
    override val enabledFlow: StateFlow<Boolean>
        get() = trackingDelegate.enabledFlow

    /**
     * Clearing only reaches the tracking delegate; the pager stays cached.
     */
    override fun clear() {
        trackingDelegate.clear()
    }

    /**
     * The flag is set before the emission so the indicator shows at once. The emission then
     * restarts the pager through flatMapLatest.
     */
    fun refresh() {
        mutableRefreshing.value = true
        pageRequests.tryEmit(Unit)
    }

    /**
     * Deletes the whole list on the account. Success closes the screen; an expired session asks
     * for a new login, any other failure shows an alert, and the list is loaded again.
     */
    fun doDeletion() {
        // Runs in viewModelScope, so leaving the screen cancels a deletion still in flight.
        viewModelScope.launch {
            // Busy and Loading are set before the request so the grid stops showing the list while
            // it is deleted.
            mutableBusy.value = true
            mutableGridState.value = GridUiState.Loading.INSTANCE
            // Deletes the list that matches this grid's type.
            val result = clearDataUseCase.clearData(type)
            // Cleared before branching, so both outcomes end with busy false.
            mutableBusy.value = false
            // On success the grid stays in Loading and only Finish is emitted.
            when (result) {
                is Result2.Success -> mutableEvents.emit(GridEvent.Finish.INSTANCE)
                is Result2.Error -> {
                    // On failure the grid state and a fresh pager are restored first, then the
                    // event is sent. UnauthorizedFailure leads to the login screen and any other
                    // failure to the alert.
                    mutableGridState.value = GridUiState.ShowData.INSTANCE
                    pageRequests.tryEmit(Unit)
                    mutableEvents.emit(
                        if (result.failure == Failure.UnauthorizedFailure) GridEvent.NavigateToLogin.INSTANCE
                        else GridEvent.ShowAlertDialog.INSTANCE
                    )
                }
            }
        }
    }

    /** One page of the account list; the page numbers start at 1. */
    internal suspend fun loadPage(page: Int): Result2<Failure, MyArteListContainer> {
        // The repository is read from the holder on every page load.
        val repository = repositoryHolder.myArteRepository
        // The suppression covers the favourites cast below.
        @Suppress("UNCHECKED_CAST")
        return when (type) {
            // The favourites result is cast to the container type.
            ModernGridType.SSO_FAVOURITES ->
                repository.getFavorites(PAGE_SIZE, page, zoneTrackingData) as Result2<Failure, MyArteListContainer>
            ModernGridType.SSO_PERSONALZONE -> repository.getPersonalZones(PAGE_SIZE, page, zoneTrackingData)
            // A last-viewed error is passed on unchanged. On success the raw data is mapped here,
            // starting at index 0, and wrapped in a container whose second value is null.
            ModernGridType.SSO_LASTVIEWED -> when (val result = repository.requestLastViewed(PAGE_SIZE, page)) {
                is Result2.Error -> result
                is Result2.Success -> {
                    val teasers = repository.mapTeasers(result.data, null, zoneTrackingData, 0)
                    Result2.Success(MyArteListContainer(teasers, null))
                }
            }
            else -> Result2.Error(Failure.IllegalStateError(IllegalStateException("Grid type $type has no account list")))
        }
    }

    /** Maps the account API's teasers to grid teasers, numbered from [startIndex]. */
    internal fun toUiModels(teasers: List<BaseTeaserModel>, startIndex: Int): List<TeaserUiModel> {
        // The language is read once per page.
        val language = preferenceFactory.languagePreferences.getLanguage()
        // Positions continue across pages. For example, page 3 gets startIndex 48, so its teasers
        // are numbered 48 to 71.
        return teasers.mapIndexed { index, teaser ->
            TeaserMapper.buildTeaser(
                teaser, false, shortsUseCase.videoBlocker, language, false, false, false, false,
                TeaserLayoutType.LANDSCAPE, startIndex + index, zoneTrackingData,
            ).toTeaserUiModel()
        }
    }

    /**
     * Pages by number. Only a full page is followed by the next one.
     */
    private class AccountListPagingSource(private val viewModel: MyArteGridViewModel) :
        PagingSource<Int, TeaserUiModel>() {

        /**
         * Ignores the load size that Paging asks for; every request is PAGE_SIZE items. Failures
         * are wrapped in PagingException so the grid can show the Failure.
         */
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TeaserUiModel> {
            // A null key means the first load, which asks for page 1.
            val page = params.key ?: 1
            return when (val result = viewModel.loadPage(page)) {
                is Result2.Error -> LoadResult.Error(PagingException(result.failure))
                is Result2.Success -> LoadResult.Page(
                    data = viewModel.toUiModels(result.data.teasers, (page - 1) * PAGE_SIZE),
                    prevKey = null,
                    nextKey = if (result.data.teasers.size >= PAGE_SIZE) page + 1 else null,
                )
            }
        }

        /**
         * Returning null makes every invalidation reload from page 1.
         */
        override fun getRefreshKey(state: PagingState<Int, TeaserUiModel>): Int? = null
    }

    /**
     * Takes the three per-screen values the view model is built with.
     */
    interface ViewModelFactory {
        fun create(
            esiUrl: String,
            zoneTrackingData: ZoneTrackingData,
            type: ModernGridType,
        ): MyArteGridViewModel
    }

    private companion object {
        /**
         * The same 24 is used for the paging config, the request size and the start index of each
         * page.
         */
        const val PAGE_SIZE = 24
    }
}

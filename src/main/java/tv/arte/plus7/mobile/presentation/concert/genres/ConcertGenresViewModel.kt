/*
 * Holds the state behind a concert genres screen: the genre list, the user's genre and list-type
 * selection, and the paged concert teasers for that selection. On construction it fetches the
 * genres once, on the IO dispatcher, maps them on the default dispatcher and publishes them on the
 * main thread. It adds the selection to pageData as a source, with a TeasersLoadingHandler, so
 * each selection change reaches that handler while pageData is observed. loadTeasers replaces all
 * pages and loadNextPage appends to them. The shared loadingState keeps at most one next-page
 * request running. onConnectionChanged repeats the genre fetch if no genres are loaded and reloads
 * the first page of the current selection.
 */
package tv.arte.plus7.mobile.presentation.concert.genres

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import device.DeviceInfo
import emac.EmacDataFacade
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.helpers.PaginationAware
import app.favourite.ContentState
import app.favourite.Failure
import app.emac2.EmacTeaserMapper
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.data.repository.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.core.model.emac.EmacDataElement
import tv.arte.plus7.core.model.emac.EmacSubCategory
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.model.teaser.TeaserLayoutType
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.ui.grid.PagedTeasers
import tv.arte.plus7.presentation.base.grid.PagingLoadingState
import tv.arte.plus7.core.ui.tempshared.UiStateViewModel

class ConcertGenresViewModel(
    private val deviceInfo: DeviceInfo,
    private val emacRepository: EmacDataFacade,
    private val dispatcherProvider: DispatcherProvider,
    val serverSideTrackingRepository: ServerSideTrackingRepository,
    private val videoBlocker: VideoBlocker,
    private val preferenceFactory: PreferenceFactory
) : UiStateViewModel(), PaginationAware {
    /**
     * Set back to false only after a next page has been appended successfully.
     */
    var loadingMore = false
    /**
     * Controls loadNextPage: LOADED and FAILED allow a fetch, LOADING and COMPLETED make the call
     * do nothing. The init block must assign it, because it has no initializer.
     */
    private var loadingState: PagingLoadingState

    private val pageData = MediatorLiveData<PagedTeasers?>() // Live Data to observe the loaded pages
    val pageSource = pageData as LiveData<PagedTeasers?>
    /**
     * Hands out the mediator itself rather than the read-only view, so anyone holding it can set
     * its value or add sources.
     */
    val teasersPage: MediatorLiveData<PagedTeasers?> get() = pageData

    private val genres = MutableLiveData<List<EmacSubCategory>?>() // Live Data to expose the genres
    val genresSource = genres as LiveData<List<EmacSubCategory>?>

    val selection = MutableLiveData<ConcertGenresSelection?>() // Live Data to publish selection changes
    val selectionSource = selection as LiveData<ConcertGenresSelection?>

    init {
        setLoadingState(true)

        viewModelScope.launch {
            // The fetch runs on the IO dispatcher and the mapping on the default dispatcher. The
            // LiveData writes that follow happen back in viewModelScope on the main thread, as
            // setValue requires.
            val result = withContext(dispatcherProvider.getIoDispatcher()) {
                emacRepository.dataSource.getGenreSelection()
            }

            when (result) {
                is Result2.Success -> {
                    val concertGenres = withContext(dispatcherProvider.getDefaultDispatcher()) {
                        // A zone without a link becomes a sub-category whose code and label are
                        // both empty strings.
                        result.data.zones.map {
                            return@map EmacSubCategory(
                                code = it.link?.page ?: "",
                                label = it.link?.title ?: ""
                            )
                        }.toList()
                    }
                    genres.value = concertGenres
                    updateUiState(ContentState)
                }
                is Result2.Error -> {
                    updateUiState(Failure(result.failure))
                }
            }
        }

        // Set right away, without waiting for the genre request, so paging can start as soon as a
        // first page exists.
        loadingState = PagingLoadingState.LOADED
        val teasersLoadingHandler = TeasersLoadingHandler(this)
        // MediatorLiveData only listens to its sources while it has an active observer. Until
        // pageSource or teasersPage is observed, selection changes reach no handler.
        pageData.addSource(selectionSource, teasersLoadingHandler)
    }

    /**
     * Swaps most recent and most viewed; the genres stay. Nothing happens before a selection exists.
     */
    fun toggleListType() {
        // For example, MOST_RECENT becomes MOST_VIEWED, and every other value, MOST_VIEWED
        // included, becomes MOST_RECENT. The new selection value is what passes the change on to
        // the handler.
        selection.value = selection.value?.let {
            it.copy(selectedListType = if (it.selectedListType == "MOST_RECENT") "MOST_VIEWED" else "MOST_RECENT")
        }
    }

    /**
     * Goes back to all genres when some are chosen (the button then reads "selected"); with all
     * genres already shown there is nothing to clear and no reload is made.
     */
    fun toggleGenres() {
        // isNotBlank also treats a selection of only whitespace as no genre chosen.
        selection.value?.takeIf { it.selectedGenres.isNotBlank() }?.let {
            selection.value = it.copy(selectedGenres = "")
        }
    }

    override fun loadNextPage() {
        // The lock makes reading loadingState and setting it to LOADING one step, so two calls
        // cannot both start a request for the same page.
        synchronized(this) {
            when (loadingState) {
                PagingLoadingState.LOADED,
                PagingLoadingState.FAILED -> {
                    // A null next page, whether there is no page yet or the last one is loaded,
                    // leaves the state unchanged and starts nothing.
                    val nextPage = pageData.value?.nextPage
                    if (nextPage != null) {
                        loadingState = PagingLoadingState.LOADING
                        viewModelScope.launch {
                            val result = emacRepository.dataSource.fetchNextPage(nextPage)
                            result.consumeSuspend({
                                val teasers = withContext(dispatcherProvider.getDefaultDispatcher()) {
                                    buildTeasers(this@ConcertGenresViewModel, it.data)
                                }

                                // Check if we should proceed depending on whether the current page data
                                // still matches the loaded one
                                if (pageData.value?.nextPage != nextPage) {
                                    // loadTeasers sets loadingState to LOADED whenever it replaces
                                    // the page, so dropping a result here does not leave paging
                                    // stuck in LOADING.
                                    return@consumeSuspend
                                }

                                val isLoadingCompleted = it.nextPageUrl == null
                                // If pageData was null, run is skipped and the value stays null.
                                pageData.value = pageData.value?.run {
                                    // Append the new teasers to the existing ones and store the updated page data
                                    PagedTeasers(
                                        hasNextPage = !isLoadingCompleted,
                                        nextPage = it.nextPageUrl,
                                        teasers = this.teasers.plus(teasers)
                                    )
                                }

                                loadingMore = false
                                // COMPLETED blocks all later next-page calls until loadTeasers
                                // sets LOADED again.
                                loadingState =
                                    if (isLoadingCompleted) PagingLoadingState.COMPLETED
                                    else PagingLoadingState.LOADED
                            }, {
                                // FAILED lets the next call retry the same page, because pageData
                                // still holds the same nextPage.
                                loadingState = PagingLoadingState.FAILED
                            })
                        }
                    }
                }
                PagingLoadingState.LOADING,
                PagingLoadingState.COMPLETED -> {
                    // ignored
                }
            }
        }
    }

    override fun onConnectionChanged(connected: Boolean) {
        // Genres are fetched again only when none are loaded, that is, when the value is null or
        // empty.
        if (genres.value.isNullOrEmpty()) {
            setLoadingState(true)

            viewModelScope.launch {
                val result = withContext(dispatcherProvider.getIoDispatcher()) {
                    emacRepository.dataSource.getGenreSelection()
                }

                when (result) {
                    is Result2.Success -> {
                        val concertGenres = withContext(dispatcherProvider.getDefaultDispatcher()) {
                            result.data.zones.map {
                                return@map EmacSubCategory(
                                    code = it.link?.page ?: "",
                                    label = it.link?.title ?: ""
                                )
                            }.toList()
                        }
                        genres.value = concertGenres
                        updateUiState(ContentState)
                    }
                    is Result2.Error -> {
                        updateUiState(Failure(result.failure))
                    }
                }
            }
        }

        // Reloads the first page of the current selection, replacing any pages appended so far.
        // Nothing is reloaded while the selection is null.
        selection.value?.let { selection ->
            viewModelScope.launch { loadTeasers(selection) }
        }
    }

    /**
     * Loads the first page of the selection's concerts; it replaces every page loaded before.
     */
    suspend fun loadTeasers(selection: ConcertGenresSelection) {
        val result = emacRepository.dataSource.fetchTeasers(selection.selectedListType,
            selection.selectedGenres)

        result.consumeSuspend({
            // Page-view tracking runs only when stats are present, but storeTrackingStats is
            // called even when they are null.
            it.stats?.let { stats ->
                // Trigger server side tracking
                serverSideTrackingRepository.trackPageView(stats)
            }

            storeTrackingStats(it.stats)

            // Only the first zone is used. With no zones, zone is null, buildTeasers returns an
            // empty list and hasNextPage is false.
            val zone = it.zones.firstOrNull()
            val teasers = withContext(dispatcherProvider.getDefaultDispatcher()) {
                buildTeasers(this@ConcertGenresViewModel, zone?.content?.data)
            }

            // Resets a COMPLETED or FAILED state left by an earlier selection. This happens even
            // when there is no next page, and in that case loadNextPage simply finds a null
            // nextPage.
            loadingState = PagingLoadingState.LOADED
            pageData.value = PagedTeasers(
                hasNextPage = zone?.nextPageUrl != null,
                nextPage = zone?.nextPageUrl,
                teasers = teasers
            )
        }, {
            // On failure pageData keeps its previous pages and loadingState keeps its previous
            // value.
            updateUiState(Failure(it))
        })
    }

    private companion object {
        /**
         * It sits in the companion, so it takes the view model explicitly to reach the video
         * blocker, the language preference and the tablet flag. Callers run it on the default
         * dispatcher. A null list gives an empty list without calling the mapper.
         */
        private fun buildTeasers(
            model: ConcertGenresViewModel,
            teasers: List<EmacDataElement>?
        ) = teasers?.run {
            EmacTeaserMapper.mapElementsToTeasersDefault(
                960,
                null,
                null,
                teasers,
                model.videoBlocker,
                model.preferenceFactory.languagePreferences.getLanguage(),
                TeaserLayoutType.LANDSCAPE,
                model.deviceInfo.isTablet,
                true
            )
        } ?: emptyList()
    }
}

/*
 * Builds the paged teaser stream for a grid. Each emission on pageRequests starts a fresh pager
 * from the first page URL and cancels the previous pager. loadingState turns true when a pager
 * starts collecting and false on each page list it emits. The cached paging data is then merged
 * with stored video positions, so each teaser carries its watch progress. Tracking stats are
 * parsed once, from a JSON string, when the view model is built.
 */
package tv.arte.plus7.mobile.presentation.base.grid

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.fasterxml.jackson.module.kotlin.jsonMapper
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import tracking.ZoneTrackingData
import tv.arte.plus7.core.data.repository.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.core.data.repository.videoposition.VideoPositionManager
import tv.arte.plus7.core.model.emac.Stats
import tv.arte.plus7.core.ui.extensions.filterDuplicatesById
import app.teaser.TeaserUiModel
import app.teaser.withProgress
import logging.AppLogger

class GridViewModel @AssistedInject constructor(
    val serverSideTrackingRepository: ServerSideTrackingRepository,
    getPaginatedItemsUseCase: PaginatedItemsUseCase,
    videoPositionManager: VideoPositionManager,
    @Assisted("firstGridPageUrl") private val firstPageUrl: String,
    @Assisted("pagingArgs") private val pagingArgs: ZoneTrackingData?,
    @Assisted("trackingStats") trackingStats: String?,
) : ViewModel() {

    // Emission control ----------------------------------------------------------------------------

    val pageRequests = MutableSharedFlow<Unit>(replay = 0, extraBufferCapacity = 1)
    /**
     * Stays true if a pager starts but never emits.
     */
    private val _loading = MutableStateFlow(false)
    val loadingState: StateFlow<Boolean> = _loading.asStateFlow()

    val teasers: Flow<PagingData<TeaserUiModel>> =
        pageRequests
            .onStart { emit(Unit) } // trigger initial load
            .flatMapLatest {
                // Pages hold 12 items, and the next page is requested once the list reaches within
                // 6 items of the end of the loaded data.
                Pager(
                    config = PagingConfig(
                        pageSize = 12,
                        initialLoadSize = 12,
                        prefetchDistance = 6,
                    ),
                    pagingSourceFactory = PaginatedGridFactory(
                        getPaginatedItemsUseCase,
                        pagingArgs,
                        firstPageUrl,
                    ),
                ).flow
                    .filterDuplicatesById(idSelector = TeaserIdSelector)
                    .onEach {
                        // Cleared on every PagingData emission, not just the first.
                        _loading.value = false
                    }
                    .onStart {
                        _loading.value = true
                    }
            }
            .cachedIn(viewModelScope)
            .combine(videoPositionManager.observePositions()) { paging, positions ->
                val byKey = positions.associateBy { it.programId }   // O(1) lookups
                // A teaser with no stored position gets null progress. For example, with positions
                // for programs A and B, a teaser for program C receives withProgress(null).
                paging.map { item ->
                    item.withProgress(byKey[item.programId]?.let { app.db.query.LastViewQueryProgramIdSeconds(it.programId, it.seconds) })
                }
            }

    /**
     * A null argument makes requireNotNull throw inside runCatching, and so does malformed JSON.
     * Both are logged and leave trackingStats null instead of failing construction.
     */
    val trackingStats: Stats? = runCatching {
        requireNotNull(trackingStats) { "ServerSideTrackingStats argument was null or empty" }
        Stats(jsonMapper().readTree(trackingStats))
    }.getOrElse {
        AppLogger.warn(it, "Could not update tracking stats")
        null
    }

    /**
     * Duplicates across pages are detected by uniqueId.
     */
    private object TeaserIdSelector : (TeaserUiModel) -> String {
        override fun invoke(teaser: TeaserUiModel): String = teaser.uniqueId
    }

    @AssistedFactory
    interface Factory {
        fun create(
            @Assisted("pagingArgs") pagingArgs: ZoneTrackingData?,
            @Assisted("firstGridPageUrl") url: String,
            @Assisted("trackingStats") trackingStats: String?,
        ): GridViewModel
    }
}

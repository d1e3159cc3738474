/*
 * Fetches MyArte grid content in pages of 24 items, picking the repository call from the grid type
 * fixed at construction. load optionally resets paging state, dispatches a RequestLoad action and
 * launches a coroutine that routes the result to handleSuccess or handleFailure. loadNextPage
 * fetches a given page and posts the mapped data or the error. Any grid type other than topic,
 * pathway or collection becomes a Failure wrapping an IllegalStateException.
 */
package tv.arte.plus7.core.ui.grid

import actions.RequestLoad
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import state.MutableStateHolder
import tv.arte.plus7.core.data.repository.myarte.MyArteRepository
import tv.arte.plus7.core.model.result.ErrorDetail
import tv.arte.plus7.core.model.result.FetchResult
import tv.arte.plus7.core.ui.tempshared.BaseViewModel

open class BaseMyArteGridViewModel(
    private val repository: MyArteRepository,
    private val gridType: ModernGridType
) : BaseViewModel() {

    private var offset: Int = 0
    private val loadingRequests = MutableStateHolder<Boolean>()
    val loadingRequestsView: MutableStateHolder<Boolean> get() = loadingRequests
    /**
     * postValue sets the start state asynchronously, so observers see GridState(0) only after the
     * main thread handles it.
     */
    private val mutableGridState = MutableLiveData<GridState>().apply { postValue(GridState(0)) }
    val gridState: LiveData<GridState> = mutableGridState
    private var loadingState = PagingLoadingState.LOADED
    internal var page = 1

    override fun load(reset: Boolean) {
        // A reset restores the grid, loading state, offset and page to their start values before
        // fetching; without a reset the current page field is requested again.
        if (reset) {
            mutableGridState.postValue(GridState(0))
            loadingState = PagingLoadingState.LOADED
            offset = 0
            page = 1
        }

        dispatch(RequestLoad(reset))
        viewModelScope.launch {
            val fetchMyArteProgramsResult = when (gridType) {
                ModernGridType.TOPIC -> repository.getTopicProgramsForMyArte(24, page, null)
                ModernGridType.PATHWAY -> repository.getPathwayMyArte(24, page)
                ModernGridType.COLLECTION -> repository.getArteSelectionForMyArte(24, page, null)
                else -> FetchResult.Failure(ErrorDetail.Exception(IllegalStateException("Grid type wasn't defined")))
            }

            when (fetchMyArteProgramsResult) {
                is FetchResult.Success -> handleSuccess(fetchMyArteProgramsResult.value)
                is FetchResult.Failure -> handleFailure(fetchMyArteProgramsResult.error)
            }
        }
    }
    /**
     * Uses the page argument rather than the page field, and leaves that field unchanged.
     */
    fun loadNextPage(page: Int) {
        loadingState = PagingLoadingState.LOADING

        viewModelScope.launch {
            val fetchMyArteProgramsResult = when (gridType) {
                ModernGridType.TOPIC -> repository.getTopicProgramsForMyArte(24, page, null)
                ModernGridType.PATHWAY -> repository.getPathwayMyArte(24, page)
                ModernGridType.COLLECTION -> repository.getArteSelectionForMyArte(24, page, null)
                else -> FetchResult.Failure(ErrorDetail.Exception(IllegalStateException("Grid type wasn't defined")))
            }

            fetchMyArteProgramsResult.fold(
                { data -> data.mapToChannelGroup().postSuccess() },
                { error -> error.postError() },
            )
        }
    }
}

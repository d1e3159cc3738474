/*
 * Loads MyArte teaser grids page by page from the repository call that matches gridType. load
 * fetches requestedPage and can first reset all paging state. loadNextPage fetches a given page
 * and appends its teasers. Both calls share loadingState, currentPage and requestedPage and write
 * merged results into gridState. A failure in load sets networkError when it is unauthorized and
 * an ErrorState otherwise, while a failure in loadNextPage only sets loadingState to FAILED.
 */
package tv.arte.plus7.presentation.base.grid

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tv.arte.plus7.api.result.ApiError
import tv.arte.plus7.api.result.ApiResult
import tv.arte.plus7.service.api.sso.myarte.MyArteRepository
import tv.arte.plus7.util.ContentLoaded
import tv.arte.plus7.util.EmptyContent
import tv.arte.plus7.util.ErrorState
import tv.arte.plus7.util.LoadingState
import tv.arte.plus7.util.isUnauthorized
import tv.arte.plus7.viewmodel.BaseViewModel

open class BaseMyArteGridViewModel(
    protected val myArteRepository: MyArteRepository,
    private val gridType: ModernGridType
) : BaseViewModel() {

    /**
     * In the shown code this is only ever set to true, by an unauthorized failure in load.
     */
    private val _networkError = ad.a_2<Boolean>()
    val networkError: ad.a_2<Boolean> = _networkError

    private val _gridState: MutableLiveData<GridState> = MutableLiveData()
    val gridState: MutableLiveData<GridState> = _gridState

    protected var loadingState = PagingLoadingState.LOADED
    private var currentPage = 0
    /**
     * Only ever set to 1 in this class. A page counts as the last one when its returned pageNumber
     * equals this value.
     */
    private var requestedPage = 1
    private val pageSize = 24

    init {
        // The initial value makes gridState.value non-null, so the copy calls below always have a
        // state to build on.
        _gridState.value = GridState()
    }

    override fun load(reset: Boolean) {
        if (reset) {
            _gridState.value = GridState()
            loadingState = PagingLoadingState.LOADED
            currentPage = 0
            requestedPage = 1
        }
        // Passes the reset flag along so the view can tell a full reload from a refresh.
        setViewState(LoadingState(reset))

        viewModelScope.launch {
            when (val result = fetchPage(this@BaseMyArteGridViewModel, requestedPage)) {
                is ApiResult.Success -> result.value.let { resultPage ->
                    if (resultPage.teasers.isEmpty()) {
                        setViewState(EmptyContent)
                    } else {
                        setViewState(ContentLoaded)
                    }

                    currentPage = resultPage.pageNumber
                    // For example, with requestedPage 1 a response with pageNumber 1 sets
                    // COMPLETED, so isLoading becomes false below.
                    if (requestedPage == currentPage) {
                        loadingState = PagingLoadingState.COMPLETED
                    }

                    // New teasers go before the existing ones. After a reset the existing list is
                    // empty, so the result is just the new page.
                    _gridState.value = gridState.value?.let { _currentGridState ->
                        _currentGridState.copy(
                            teasers = resultPage.teasers + _currentGridState.teasers,
                            isLoading = loadingState != PagingLoadingState.COMPLETED
                        )
                    }

                    zj.a_2.a.b("teasers loaded: $currentPage")
                }
                is ApiResult.Failure -> {
                    val apiError = result.error
                    // An unauthorized failure only raises networkError and leaves the view state
                    // at LoadingState.
                    if (isUnauthorized(apiError)) {
                        _networkError.value = true
                    } else {
                        setViewState(ErrorState(apiError))
                    }
                }
            }
        }
    }

    fun loadNextPage(page: Int) {
        // Set before the coroutine starts, so loadingState reads LOADING until the fetch returns.
        loadingState = PagingLoadingState.LOADING

        viewModelScope.launch {
            fetchPage(this@BaseMyArteGridViewModel, page)
                .fold(
                    onSuccess = { resultPage ->

                        currentPage = resultPage.pageNumber
                        loadingState = if (requestedPage == currentPage) {
                            // The same rule as in load: a page counts as the last one when its
                            // pageNumber equals requestedPage. Otherwise loadingState goes back to
                            // LOADED so that paging can continue.
                            PagingLoadingState.COMPLETED
                        } else {
                            PagingLoadingState.LOADED
                        }

                        _gridState.value = gridState.value?.let { _currentGridState ->
                            _currentGridState.copy(
                                teasers = _currentGridState.teasers + resultPage.teasers,
                                isLoading = loadingState != PagingLoadingState.COMPLETED
                            )
                        }
                    },
                    onError = {
                        loadingState = PagingLoadingState.FAILED
                    }
                )
        }
    }

    /**
     * Picks the repository call from gridType and passes pageSize with every request. Any other
     * grid type returns a Failure instead of throwing.
     */
    private suspend fun fetchPage(
        model: BaseMyArteGridViewModel,
        page: Int
    ): ApiResult<GridPage> =
        when (model.gridType) {
            ModernGridType.Personal ->
                model.myArteRepository.getPagedPersonal(pageSize, page)
            ModernGridType.Favorites ->
                model.myArteRepository.getPagedFavourites(pageSize, page)
            ModernGridType.ViewHistory ->
                model.myArteRepository.getLastViewedPage(pageSize, page)
            else ->
                ApiResult.Failure(
                    ApiError.ExceptionError(
                        IllegalStateException("Grid type wasn't defined")
                    )
                )
        }
}

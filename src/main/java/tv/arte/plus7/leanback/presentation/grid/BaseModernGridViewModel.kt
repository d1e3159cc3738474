package tv.arte.plus7.leanback.presentation.grid

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.teaser.mapping.TeaserMapper
import javax.inject.Inject
import kotlinx.coroutines.launch
import myarte.models.MyArteListContainer
import teaser.SearchItem
import tv.arte.plus7.core.data.repository.myarte.MyArteRepository
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.core.model.presentation.BaseTeaserModel
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.model.teaser.TeaserLayoutType
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.ui.grid.ModernGridType

/**
 * One of the signed-in user's account lists (favourites, history, programs to resume) as the items
 * of a TV grid, loaded page by page from the account API through [myArteRepository]. The page's
 * host sets the @Inject fields.
 */
abstract class BaseModernGridViewModel(
    protected val myArteRepository: MyArteRepository,
    val gridType: ModernGridType,
) : ViewModel() {

    /** The loaded items of the list. */
    data class GridResult(val items: List<SearchItem>)

    @Inject
    lateinit var videoBlocker: VideoBlocker

    @Inject
    lateinit var preferenceFactory: PreferenceFactory

    private val mutableResultStream = MutableLiveData<GridResult>()

    /** The teasers of all pages loaded so far. */
    val resultStream: LiveData<GridResult> = mutableResultStream

    /** A title the list names for the page; the account lists name none, so the type's title stays. */
    val titleState: LiveData<String> = MutableLiveData()

    private val mutableLoadingState = MutableLiveData<Boolean>()

    /** Whether the first page is loading. */
    val loadingState: LiveData<Boolean> = mutableLoadingState

    /** Whether a further page is loading. */
    val loadingMore = MutableLiveData<Boolean>()

    /** Where the paging stands. */
    var paginationState = PageState.Initialized
        private set

    /** The number of the page last asked for, from 1. */
    var pageIndex = 1

    /** Shows or hides that the grid is busy loading. */
    abstract fun setBusy(busy: Boolean)

    /** Loads the list from its first page, unless it is loaded already and [force] is false. */
    open fun load(force: Boolean) {
        if (!force && resultStream.value != null) return
        pageIndex = 1
        loadPage(pageIndex)
    }

    /** Loads page [page] of the list and adds its teasers to the ones loaded before it. */
    fun loadPage(page: Int) {
        paginationState = PageState.Preparing
        if (page == 1) mutableLoadingState.value = true else loadingMore.value = true
        setBusy(true)
        viewModelScope.launch {
            when (val result = fetchPage(page)) {
                is Result2.Success -> {
                    val teasers = result.data.teasers
                    val before = if (page == 1) emptyList() else resultStream.value?.items.orEmpty()
                    mutableResultStream.value = GridResult(before + toSearchItems(teasers, before.size))
                    // Only a full page is followed by the next one.
                    paginationState = if (teasers.size >= PAGE_SIZE) PageState.Initialized else PageState.Finished
                }
                is Result2.Error -> paginationState = PageState.Pending
            }
            mutableLoadingState.value = false
            loadingMore.value = false
            setBusy(false)
        }
    }

    /** One page of the account list; the page numbers start at 1. */
    private suspend fun fetchPage(page: Int): Result2<Failure, MyArteListContainer> {
        @Suppress("UNCHECKED_CAST")
        return when (gridType) {
            ModernGridType.SSO_FAVOURITES ->
                myArteRepository.getFavorites(PAGE_SIZE, page, null) as Result2<Failure, MyArteListContainer>
            ModernGridType.SSO_PERSONALZONE -> myArteRepository.getPersonalZones(PAGE_SIZE, page, null)
            ModernGridType.SSO_LASTVIEWED -> when (val result = myArteRepository.requestLastViewed(PAGE_SIZE, page)) {
                is Result2.Error -> result
                is Result2.Success -> Result2.Success(MyArteListContainer(myArteRepository.mapTeasers(result.data, null, null, 0), null))
            }
            else -> Result2.Error(Failure.IllegalStateError(IllegalStateException("Grid type $gridType has no account list")))
        }
    }

    /** The TV cards of the account API's teasers, numbered from [startIndex]. */
    private fun toSearchItems(teasers: List<BaseTeaserModel>, startIndex: Int): List<SearchItem> {
        val language = preferenceFactory.languagePreferences.getLanguage()
        return teasers.mapIndexed { index, teaser ->
            TeaserMapper.buildTeaser(
                teaser, false, videoBlocker, language, false, false, false, false,
                TeaserLayoutType.LANDSCAPE, startIndex + index, null,
            )
        }
    }

    private companion object {
        const val PAGE_SIZE = 24
    }
}

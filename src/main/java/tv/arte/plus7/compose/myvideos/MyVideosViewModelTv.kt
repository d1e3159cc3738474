package tv.arte.plus7.compose.myvideos

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthManager
import emac.EmacDataFacade
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import myarte.models.MyArteListContainer
import tv.arte.plus7.core.authapi.userstatus.model.UserStatus
import tv.arte.plus7.core.data.domain.delegate.NonEmacTrackingDelegate
import tv.arte.plus7.core.data.domain.delegate.ToggleDelegate
import tv.arte.plus7.core.data.domain.model.common.AuthenticatedContentId
import tv.arte.plus7.core.data.repository.emac.Dispatchers
import tv.arte.plus7.core.data.repository.myarte.MyArteRepository
import tv.arte.plus7.core.data.repository.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.core.model.presentation.BaseTeaserModel
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.ui.grid.ModernGridType
import tv.arte.plus7.mobile.presentation.arteclub.usecase.myarte.MyArteClearDataUseCase

/**
 * The TV's "my videos" page: the signed-in user's favourites and last viewed programs from the
 * account API, with removal of single programs, deletion of a whole list and logout.
 */
class MyVideosViewModelTv internal constructor(
    private val repository: MyArteRepository,
    private val clearDataUseCase: MyArteClearDataUseCase,
    private val authManager: AuthManager,
    val dispatchers: Dispatchers,
    emacRepository: EmacDataFacade,
    serverSideTrackingRepository: ServerSideTrackingRepository,
) : ViewModel(), ToggleDelegate by NonEmacTrackingDelegate(emacRepository, serverSideTrackingRepository) {

    /** What the page shows. */
    sealed class State {
        object Loading : State()
        object SignedOut : State()
        /** The lists by the content they hold (favourites, history), each in the account's order. */
        data class Content(val lists: Map<AuthenticatedContentId, List<BaseTeaserModel>>) : State()
    }

    private val mutableState = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> = mutableState.asStateFlow()

    private val mutableErrors = MutableSharedFlow<Failure>(extraBufferCapacity = 8)

    /** The failures of the account calls, for the page to log and report. */
    val errors: SharedFlow<Failure> = mutableErrors.asSharedFlow()

    private val mutableCategory = MutableStateFlow(AuthenticatedContentId.FAVOURITES)

    /** The list the page puts in front; a deleted list is opened so the user sees it emptied. */
    val openedCategory: StateFlow<AuthenticatedContentId> = mutableCategory.asStateFlow()

    init {
        load()
    }

    /** Loads both lists at once; a signed-out user gets the sign-in prompt and no request is sent. */
    fun load() {
        if (authManager.getUserStatus() != UserStatus.SIGNED_IN) {
            mutableState.value = State.SignedOut
            return
        }
        viewModelScope.launch {
            val favourites = async { repository.getFavorites(PAGE_SIZE, 1, null) }
            val history = async {
                when (val result = repository.requestLastViewed(PAGE_SIZE, 1)) {
                    is Result2.Error -> result
                    is Result2.Success -> Result2.Success(MyArteListContainer(repository.mapTeasers(result.data, null, null, 0), null))
                }
            }
            val lists = linkedMapOf<AuthenticatedContentId, List<BaseTeaserModel>>()
            for ((id, result) in listOf(AuthenticatedContentId.FAVOURITES to favourites.await(), AuthenticatedContentId.HISTORY to history.await())) {
                when (result) {
                    is Result2.Success<*> -> lists[id] = (result.data as MyArteListContainer).teasers
                    is Result2.Error<*> -> {
                        lists[id] = emptyList()
                        mutableErrors.emit(result.failure as Failure)
                    }
                }
            }
            // An expired session shows the sign-in prompt instead of empty lists.
            mutableState.value = if (authManager.getUserStatus() == UserStatus.SIGNED_IN) State.Content(lists) else State.SignedOut
        }
    }

    /** Loads the lists again after [delayMillis], once the account API has taken a change. */
    fun reloadDelayed(delayMillis: Long) {
        viewModelScope.launch {
            delay(delayMillis)
            load()
        }
    }

    /** Drops [programId] from the shown [lists] (the account already took the removal). */
    fun removeProgram(programId: String, lists: List<AuthenticatedContentId>) {
        val content = mutableState.value as? State.Content ?: return
        mutableState.value = State.Content(content.lists.mapValues { (id, teasers) ->
            if (id in lists) teasers.filterNot { it.programId == programId } else teasers
        })
    }

    /**
     * Deletes a whole list on the account with [delete]; on success the [listContentIds] are
     * emptied and [openCategory] puts the emptied list in front, on failure nothing changes.
     */
    fun deleteContent(
        delete: suspend () -> Result2<Failure, Unit>,
        openCategory: () -> Unit,
        listContentIds: List<AuthenticatedContentId>,
    ) {
        viewModelScope.launch {
            when (val result = delete()) {
                is Result2.Success -> {
                    (mutableState.value as? State.Content)?.let { content ->
                        mutableState.value = State.Content(content.lists.mapValues { (id, teasers) ->
                            if (id in listContentIds) emptyList() else teasers
                        })
                    }
                    openCategory()
                }
                is Result2.Error -> mutableErrors.emit(result.failure)
            }
        }
    }

    suspend fun deleteFavourites(): Result2<Failure, Unit> = clearDataUseCase.clearData(ModernGridType.SSO_FAVOURITES)

    suspend fun deleteLastViewed(): Result2<Failure, Unit> = clearDataUseCase.clearData(ModernGridType.SSO_LASTVIEWED)

    fun onFavouritesDeleted() {
        mutableCategory.value = AuthenticatedContentId.FAVOURITES
    }

    fun onLastViewedDeleted() {
        mutableCategory.value = AuthenticatedContentId.HISTORY
    }

    /** Hides the lists at once, before the logout goes out. */
    fun prepareLogout() {
        mutableState.value = State.Loading
    }

    /** Ends the session on the account API and removes the user's account and data from the device. */
    suspend fun logout() {
        repository.logout()
        authManager.logoutDeleteUserData()
        mutableState.value = State.SignedOut
    }

    private companion object {
        const val PAGE_SIZE = 12
    }
}

package tv.arte.plus7.mobile.presentation.dialog.longpress

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthManager
import app.longpress.LongPressContextData
import com.fasterxml.jackson.databind.ObjectMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.data.repository.favourite.FavouriteManager
import tv.arte.plus7.core.data.repository.favourite.FavouriteRepository
import tv.arte.plus7.core.data.repository.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.core.data.repository.videoposition.VideoPositionManager
import tv.arte.plus7.core.model.emac.Stats
import tv.arte.plus7.core.model.serversidetracking.SSTButtonControlEvent
import tv.arte.plus7.core.model.serversidetracking.SSTControlGroup
import tv.arte.plus7.core.model.util.EmacKindUtils
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.ui.contextmenu.LongPressAction
import tv.arte.plus7.mobile.service.offline.ArteVideoDownloadManager

/**
 * The long-press sheet of a teaser: which actions the teaser offers (from its context data, the
 * favourite state and the login state), the clicks' tracking, and the sheet's navigation events.
 */
class LongPressDialogViewModel(
    private val preferenceFactory: PreferenceFactory,
    private val favouriteManager: FavouriteManager,
    val bookmarkRepository: FavouriteRepository,
    val session: AuthManager,
    private val dispatcherProvider: DispatcherProvider,
    private val serverSideTrackingRepository: ServerSideTrackingRepository,
    val historyRepository: VideoPositionManager,
    private val downloadManager: ArteVideoDownloadManager,
    objectMapper: ObjectMapper,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    sealed class NavigationEvent {
        /** Something went wrong: the error screen replaces the page, the sheet closes. */
        data object ClearAndStartFullscreen : NavigationEvent()

        data object RequestDismiss : NavigationEvent()

        /** The action needs the club account: the login opens, the sheet closes. */
        data object Login : NavigationEvent()
    }

    /** Throws during construction when the sheet was opened without its teaser data. */
    val longPressData: LongPressContextData = checkNotNull(
        savedStateHandle.get<LongPressContextData>("CONTEXT_DATA_KEY"),
    )

    /** The page's tracking metadata, or null when the argument is absent or unreadable. */
    val trackingData: Stats? = try {
        val statsJson: String? = savedStateHandle["STATS_JSON_STRING_KEY"]
        statsJson?.let { Stats(objectMapper.readTree(it)) }
    } catch (e: Exception) {
        AppLogger.logError(e, "Failed to convert the string argument into a JsonNode")
        null
    }

    private val mutableItems = MutableStateFlow(buildActions())

    /** The sheet's rows, ordered by [ActionComparator]. */
    val items: StateFlow<List<LongPressAction>> = mutableItems.asStateFlow()

    private val mutableNavigationEvents = MutableSharedFlow<NavigationEvent>(extraBufferCapacity = 1)

    val navigationEvents: Flow<NavigationEvent> = mutableNavigationEvents.asSharedFlow()

    private fun buildActions(): List<LongPressAction> {
        val data = longPressData
        val loggedIn = session.isAuthenticated()
        val isCollection = EmacKindUtils.isCollectionKind(data.kindString)
        return buildList {
            if (data.hasProgress && !data.isLive) add(LongPressAction.WATCH_FROM_START)
            if (data.isLive || (!isCollection && data.programId != null)) add(LongPressAction.FULLSCREEN)
            if (!data.trailerUrl.isNullOrBlank()) add(LongPressAction.TRAILER)
            val programId = data.programId
            if (programId != null && !data.isLive) {
                if (isCollection) {
                    add(if (favouriteManager.isFavourite(programId)) LongPressAction.REMOVE_BOOKMARK else LongPressAction.ADD_BOOKMARK)
                } else {
                    add(if (favouriteManager.isFavourite(programId)) LongPressAction.REMOVE_FROM_MY_LIST else LongPressAction.ADD_TO_MY_LIST)
                }
            }
            if (LongPressBottomSheetDialog.LongPressDetails(data).hasAiringInTheFuture()) add(LongPressAction.ADD_TO_CALENDAR)
            if (!data.programUrl.isNullOrBlank()) add(LongPressAction.SHARE)
            if (programId != null || !data.deeplink.isNullOrEmpty()) add(LongPressAction.GO_TO_PROGRAM)
            if (data.hasProgress && loggedIn) add(LongPressAction.REMOVE_FROM_HISTORY)
        }.sortedWith(ActionComparator())
    }

    fun trackButtonClick(event: SSTButtonControlEvent) {
        val group = if (EmacKindUtils.isCollectionKind(longPressData.kindString)) {
            SSTControlGroup.COLLECTION_ACTIONS
        } else {
            SSTControlGroup.TEASER_ACTIONS
        }
        serverSideTrackingRepository.trackButtonClickEvent(trackingData, event, group)
    }

    /**
     * Adds the teaser to my list or removes it from there, then runs [onUpdated] (which reports the
     * change) and closes the sheet. Without a program id nothing changes and the sheet closes.
     */
    fun updateMyList(onUpdated: () -> Any?) {
        val programId = longPressData.programId
        viewModelScope.launch {
            if (programId != null) {
                withContext(dispatcherProvider.mainDispatcher) {
                    favouriteManager.toggleFavourite(programId)
                }
                mutableItems.value = buildActions()
                onUpdated()
            }
            mutableNavigationEvents.emit(NavigationEvent.RequestDismiss)
        }
    }

    /** A logged-out user asked for an action that needs the club account: the player's login. */
    fun requestLogin() {
        viewModelScope.launch {
            mutableNavigationEvents.emit(NavigationEvent.Login)
        }
    }

    fun closeDialog() {
        viewModelScope.launch {
            mutableNavigationEvents.emit(NavigationEvent.RequestDismiss)
        }
    }
}

/*
 * Backs a long-press overlay for one search teaser. It computes the teaser's static flags and
 * progress once, then maps a favourite flag held in a MutableStateFlow into a DetailScreenState.
 * Each favourite change recomputes reminder eligibility and favourite status and emits a new
 * screen state. Button presses are reported to server-side tracking with the teaser's tracking
 * context and stats.
 */
package tv.arte.plus7.compose.overlaydialog.longpress

import account.UserStatusManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import collection.CollectionItem
import collection.toCollectionItem
import content.SearchItem
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import detail.DetailScreenState
import detail.TeaserUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import reminder.FavouriteReminderStatus
import tracking.SSTEventPayload
import tv.arte.plus7.core.authapi.userstatus.model.UserStatus
import tv.arte.plus7.core.data.repository.favourite.FavouriteManager
import tv.arte.plus7.core.data.repository.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.core.data.repository.videoposition.VideoPositionManager
import tv.arte.plus7.core.model.emac.Stats
import tv.arte.plus7.core.model.serversidetracking.SSTButtonControlEvent
import tv.arte.plus7.core.model.serversidetracking.SSTControlGroup
import tv.arte.plus7.core.model.util.date.ArteDate
import tv.arte.plus7.core.model.util.date.ArteDateHelper
import tv.arte.plus7.core.ui.model.FavouriteStatus

/**
 * teaser and stats are supplied at creation through the assisted factory, while the other
 * dependencies are injected.
 */
class LongPressViewModel @AssistedInject constructor(
    val favouriteManager: FavouriteManager,
    val videoPositionManager: VideoPositionManager,
    val userStatusManager: UserStatusManager,
    private val serverSideTrackingRepository: ServerSideTrackingRepository,
    @Assisted val teaser: SearchItem,
    @Assisted val stats: Stats?
) : ViewModel() {

    @AssistedFactory
    interface LongPressViewModelFactory {
        fun create(teaser: SearchItem, stats: Stats?): LongPressViewModel
    }

    /**
     * Read from FavouriteManager once at construction; the state only changes when something
     * writes to this flow.
     */
    val favouriteState = MutableStateFlow(favouriteManager.isFavourite(teaser.programId))

    val teaserState: CollectionItem = teaser.toCollectionItem()

    /**
     * Computed once at construction. Its favouriteReminderStatus is a placeholder that state
     * replaces on every emission.
     */
    private val uiState = TeaserUiState(
        isNew = teaser.isNew(),
        isPremium = teaser.isPremium(),
        hasTrailer = teaser.trailer != null,
        isAvailable = teaser.isAvailable(),
        favouriteReminderStatus = FavouriteReminderStatus(
            false,
            FavouriteStatus.DISABLED
        ),
        // Percentage turned into a fraction clamped to 0..1
        progress = teaser.progressPercent().let {
            // For example, 45 gives 0.45f, -3 gives 0f and 120 gives 1f.
            if (it <= 0) 0f else if (it >= 100) 1f else it.toFloat() / 100
        },
        trailerUrl = teaser.trailer,
        canRemind = teaser.isReminderEnabled() && userStatusManager.canAccess(true)
    )

    /**
     * Emits null until the first mapped value arrives. The upstream keeps running for 5000 ms
     * after the last subscriber leaves, so a brief unsubscribe does not restart it.
     */
    val state =
        favouriteState.map {
            // Any exception while parsing the end date yields null, which makes canRemind false
            // instead of failing the flow.
            val availabilityEnd = try {
                ArteDate.from(teaser.availabilityEnd, ArteDateHelper.ARTE_API_EMAC_FORMAT).toMilliseconds()
            } catch (e: Exception) {
                null
            }
            // Needs a signed-in user and an end time later than now, checked on each emission.
            // This is separate from uiState.canRemind, which uses canAccess.
            val canRemind = userStatusManager.status() == UserStatus.SIGNED_IN
                    && availabilityEnd != null
                    && availabilityEnd > ArteDate.now().toMilliseconds()
            FavouriteReminderStatus(
                canRemind = canRemind,
                favouriteStatus = if (it) FavouriteStatus.FAVOURED else FavouriteStatus.NOT_FAVOURED
            )
        }.map {
            // Copies every cached field except favouriteReminderStatus, so only the favourite and
            // reminder parts change between emissions.
            DetailScreenState(
                teaser = teaserState,
                uiState = TeaserUiState(
                    isNew = uiState.isNew,
                    isPremium = uiState.isPremium,
                    hasTrailer = uiState.hasTrailer,
                    isAvailable = uiState.isAvailable,
                    favouriteReminderStatus = it,
                    progress = uiState.progress,
                    trailerUrl = uiState.trailerUrl,
                    canRemind = uiState.canRemind
                )
            )
        }.stateIn(
            scope = viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            initialValue = null
        )

    /**
     * Sends the event id under the TEASER_ACTIONS control group and passes the nullable stats
     * through as given.
     */
    fun trackButtonControlEvent(event: SSTButtonControlEvent) {
        val context = teaser.trackingContext()
        serverSideTrackingRepository.track(
            stats,
            context,
            SSTEventPayload(event.id, SSTControlGroup.TEASER_ACTIONS.id)
        )
    }
}

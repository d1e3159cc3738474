package programdetail

import reminder.FavouriteReminderStatus
import tv.arte.plus7.core.model.emac.EmacParentCollectionElement

/** The program page's state beyond the program itself: its badge, buttons and progress. */
data class ProgramDetailUiState(
    val badgeTextRes: Int?,
    val isTrailerEnabled: Boolean,
    val hasProgramVideoRightsById: Boolean,
    val hasSeasonOverview: Boolean,
    val reminderStatus: FavouriteReminderStatus,
    val progressLength: Float?,
    val trailerId: String?,
    val episodesParentCollection: EmacParentCollectionElement?,
)

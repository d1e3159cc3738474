package detail

import reminder.FavouriteReminderStatus

/** The state of a teaser's actions: its badges, availability, progress (0..1), trailer and reminder. */
data class TeaserUiState(
    val isNew: Boolean,
    val isPremium: Boolean,
    val hasTrailer: Boolean,
    val isAvailable: Boolean,
    val favouriteReminderStatus: FavouriteReminderStatus,
    val progress: Float,
    val trailerUrl: String?,
    val canRemind: Boolean,
)

package reminder

import tv.arte.plus7.core.ui.model.FavouriteStatus

/** Whether a reminder can be set for a teaser, and its favourite status. */
data class FavouriteReminderStatus(
    val canRemind: Boolean,
    val favouriteStatus: FavouriteStatus,
)

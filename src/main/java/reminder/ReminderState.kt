package reminder

import tv.arte.plus7.core.model.sso.SSOWatchingStatus

/** The favourite/reminder state of a detail page, with where the user is in a series and its trailer. */
data class ReminderState(
    val reminderStatus: FavouriteReminderStatus,
    val watchingStatus: SSOWatchingStatus? = null,
    val trailerId: String? = null,
    val isGeoAllowed: Boolean = true,
) {
    constructor(isGeoAllowed: Boolean, reminderStatus: FavouriteReminderStatus) :
        this(reminderStatus, null, null, isGeoAllowed)
}

/*
 * Pairs a favourite status with a flag for reminder display.
 */
package app.favourite

import tv.arte.plus7.core.ui.model.FavouriteStatus

data class FavouriteDisplayInfo(
    val favouriteStatus: FavouriteStatus,
    val showAsReminder: Boolean,
) {

    /**
     * Combines both fields, matching equals, so equal instances hash alike.
     */
    override fun hashCode(): Int =
        showAsReminder.hashCode() * 31 + favouriteStatus.hashCode()

    override fun toString(): String =
        "FavouriteDisplayInformation(showAsReminder=$showAsReminder, favouriteStatus=$favouriteStatus)"
}

/*
 * Maps favourite state or deeplink actions to the snackbar to show, or null when none applies.
 */
package tv.arte.plus7.mobile.presentation.playback

import app.favourite.FavouriteDisplayInfo
import tv.arte.plus7.core.ui.model.FavouriteStatus
import tv.arte.plus7.core.ui.navigation.DeeplinkAction

fun FavouriteDisplayInfo.fromFavouriteState(): SnackBarType? =
    when {
        // Non-reminder items map to the opposite favourite action; only when showAsReminder is
        // true are the reminder branches reached.
        showAsReminder.not() && favouriteStatus == FavouriteStatus.FAVOURED -> SnackBarType.REMOVE_FROM_FAVORITES
        showAsReminder.not() && favouriteStatus == FavouriteStatus.NOT_FAVOURED -> SnackBarType.ADD_TO_FAVORITES
        favouriteStatus == FavouriteStatus.FAVOURED -> SnackBarType.DELETE_REMINDER
        favouriteStatus == FavouriteStatus.NOT_FAVOURED -> SnackBarType.ADD_REMINDER
        else -> null
    }

fun fromDeeplinkAction(deeplinkAction: DeeplinkAction?): SnackBarType? =
    when (deeplinkAction?.ordinal?.plus(1)) {
        1 -> SnackBarType.ADD_TO_FAVORITES
        2 -> SnackBarType.REMOVE_FROM_FAVORITES
        3 -> SnackBarType.ADD_REMINDER
        4 -> SnackBarType.DELETE_REMINDER
        5 -> SnackBarType.DOWNLOAD_STARTED
        else -> null
    }

/*
 * Pairs each snackbar message with a string resource, a flag marking it positive or not, and a
 * display length.
 */
package tv.arte.plus7.mobile.presentation.playback

import com.google.android.material.snackbar.BaseTransientBottomBar
import tv.arte.plus7.R

/**
 * duration defaults to BaseTransientBottomBar's short length, so only entries that pass a third
 * argument change it.
 */
enum class SnackBarType(val message: Int, val isPositive: Boolean, val duration: Int = BaseTransientBottomBar.LENGTH_SHORT) {
    ADD_REMINDER(R.string.notification__reminder_add, true),
    DELETE_REMINDER(R.string.notification__reminder_remove, false),
    ADD_TO_FAVORITES(R.string.notification__favourites_add, true),
    REMOVE_FROM_FAVORITES(R.string.notification__favorite_remove, false),
    REMINDER_ERROR(R.string.notification__reminder_error, false),
    /**
     * The only entry that is shown for the long length.
     */
    LOW_DATA(R.string.detail__low_data_enabled, false, BaseTransientBottomBar.LENGTH_LONG),
    DOWNLOAD_FORBIDDEN(R.string.offline__notification_download_forbidden, false),
    DOWNLOAD_STARTED(R.string.offline__snackbar_notification_download_started, true),
    UPDATE_IS_AVAILABLE(R.string.update__downloaded_title_android, true);
}

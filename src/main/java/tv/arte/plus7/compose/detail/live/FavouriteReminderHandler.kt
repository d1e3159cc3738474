/*
 * Forwards the reminder status and the nullable string to the fragment's onFavouriteReminderChange
 * by delegation.
 */
package tv.arte.plus7.compose.detail.live

import reminder.FavouriteReminderStatus

internal class FavouriteReminderHandler(private val receiver: LiveFragmentTv) :
    (FavouriteReminderStatus, String?) -> Unit by receiver::onFavouriteReminderChange

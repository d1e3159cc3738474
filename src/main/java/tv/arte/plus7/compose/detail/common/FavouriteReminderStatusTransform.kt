/*
 * Builds a detail page's reminder and favourite state. It parses the program's availability start
 * into milliseconds and enables the reminder only for a signed-in user when that start lies in the
 * future.
 */
package tv.arte.plus7.compose.detail.common

import reminder.FavouriteReminderStatus
import tv.arte.plus7.core.authapi.userstatus.model.UserStatus
import tv.arte.plus7.core.model.emac.EmacDataElement
import tv.arte.plus7.core.model.util.date.ArteDate
import tv.arte.plus7.core.model.util.date.ArteDateHelper
import tv.arte.plus7.core.ui.model.FavouriteStatus

class FavouriteReminderStatusTransform(private val viewModel: ProgramDetailBaseViewModel) {
    suspend operator fun invoke(
        data: EmacDataElement,
        favouriteStatus: FavouriteStatus
    ): FavouriteReminderStatus {
        // Any exception while parsing or converting the start leaves startTiming null, so a
        // missing or malformed start never enables a reminder.
        val startTiming =
            data.availability?.start.let {
                try {
                    ArteDate.from(it, ArteDateHelper.ARTE_API_EMAC_FORMAT).toMilliseconds()
                } catch (e: Exception) {
                    null
                }
            }
        // A reminder is only offered to signed-in users for programs that have not started yet
        val isReminderEnabled = viewModel.userStatusProvider.getUserStatus() == UserStatus.SIGNED_IN
                && startTiming != null
                && startTiming > ArteDate.now().toMilliseconds()
        return FavouriteReminderStatus(isReminderEnabled, favouriteStatus)
    }
}

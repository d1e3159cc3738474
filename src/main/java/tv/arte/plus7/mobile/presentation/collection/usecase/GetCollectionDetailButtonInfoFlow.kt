/*
 * Turns each Boolean from the upstream flow, read as whether the program is favoured, into a
 * FavouriteDisplayInfo for the collection detail button. For every value it parses the program's
 * availability start, checks the user status and tries a refresh, then emits exactly one result.
 * Emissions therefore match upstream values one to one.
 */
package tv.arte.plus7.mobile.presentation.collection.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import app.favourite.FavouriteDisplayInfo

import tv.arte.plus7.core.authapi.userstatus.model.UserStatus
import tv.arte.plus7.core.model.emac.EmacProgramUiModel
import tv.arte.plus7.core.model.util.date.ArteDate
import tv.arte.plus7.core.model.util.date.ArteDateHelper
import tv.arte.plus7.core.ui.model.FavouriteStatus

class GetCollectionDetailButtonInfoFlow(
    private val upstream: Flow<Boolean>,
    private val program: EmacProgramUiModel,
    private val dependencies: CollectionDetailDependencies,
) : Flow<FavouriteDisplayInfo> {
    override suspend fun collect(collector: FlowCollector<FavouriteDisplayInfo>) {
        upstream.collect {
            // A missing or unparsable start date becomes null, which switches the reminder off
            // instead of failing the flow.
            val availabilityStartDate =
                try {
                    ArteDate.from(
                        program.availabilityStart,
                        ArteDateHelper.ARTE_API_EMAC_FORMAT
                    ).toMilliseconds()
                } catch (e: Exception) {
                    null
                }

            // The reminder applies only to a signed-in user and a start later than now. For
            // example, a start one hour ahead gives true, and a start in the past gives false.
            val isNotAvailable =
                dependencies.userStatusManager.getUserStatus() == UserStatus.SIGNED_IN && availabilityStartDate != null &&
                    availabilityStartDate > ArteDate.now().toMilliseconds()

            // A failed refresh reports NOT_LOGGED_IN whatever the upstream value says.
            val resultFavouriteStatus: FavouriteStatus =
                if (dependencies.userStatusManager.tryRefresh(true)) {
                    if (it) FavouriteStatus.FAVOURED else FavouriteStatus.NOT_FAVOURED
                } else {
                    FavouriteStatus.NOT_LOGGED_IN
                }
            collector.emit(
                FavouriteDisplayInfo(
                    favouriteStatus = resultFavouriteStatus,
                    showAsReminder = isNotAvailable
                )
            )
        }
    }
}

/*
 * Models the states of the collection detail screen, each carrying only the data needed to draw
 * that case.
 */
package tv.arte.plus7.mobile.presentation.collection.detail

import app.collection.button.CollectionButtonInformation
import app.zone2.ZoneData
import app.collection.button.CollectionPlayButtonInformation
import errors.AuthError
import tv.arte.plus7.core.model.emac.EmacProgramUiModel
import tv.arte.plus7.core.model.presentation.RequestParamValues

sealed interface CollectionDetailState {

    /**
     * A data object, so every loading state is equal and carries no payload.
     */
    data object LoadingState : CollectionDetailState

    /**
     * CollectionDetailActionsContent emits no play button when playerButtonInfo is null. loadId
     * takes part in data-class equality, so two loads with equal content but different ids compare
     * unequal.
     */
    data class SuccessState(
        val program: EmacProgramUiModel,
        val esiZones: ArrayList<ZoneData>,
        val collectionButtonInfo: CollectionButtonInformation,
        val playerButtonInfo: CollectionPlayButtonInformation?,
        val loadId: Int
    ) : CollectionDetailState

    /**
     * availableLanguages may be null and is handed back unchanged by the retry button to
     * onLanguageSelect.
     */
    data class ErrorState(
        val error: AuthError,
        val availableLanguages: List<RequestParamValues.Lang>?
    ) : CollectionDetailState
}

package tv.arte.plus7.mobile.presentation.collection.detail

import app.collection.button.CollectionButtonInformation
import app.collection.button.CollectionPlayButtonInformation
import errors.AuthError
import tv.arte.plus7.core.model.emac.EmacProgramUiModel
import tv.arte.plus7.core.model.presentation.RequestParamValues

internal sealed interface CollectionDetailState {

    data object Loading : CollectionDetailState

    /**
     * A null playerButtonInfo hides the play button. loadId takes part in equality, so loads with
     * equal content but different loadId are distinct states.
     */
    data class Success(
        val emacProgramUiModel: EmacProgramUiModel,
        val esiZones: ArrayList<String?>,
        val collectionButtonInfo: CollectionButtonInformation,
        val playerButtonInfo: CollectionPlayButtonInformation?,
        val loadId: Int
    ) : CollectionDetailState

    data class Error(
        val error: AuthError,
        val availableLanguages: List<RequestParamValues.Lang>?
    ) : CollectionDetailState
}

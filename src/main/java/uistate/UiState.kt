package uistate

import reminder.ReminderState
import tv.arte.plus7.compose.detail.common.ProgramUiModel
import tv.arte.plus7.core.model.result.Failure
import zone.ZoneUiModel

/** What the live page shows: loading, a failure, or the live program with the page's zones. */
sealed class UiState {
    object Loading : UiState()

    data class Error(val failure: Failure) : UiState()

    data class Loaded(val element: ProgramUiModel, val zones: List<ZoneUiModel>, val reminder: ReminderState) : UiState()
}

package state

import emptystate.EmptyStateUiModel
import programdetail.ProgramDetailUiState
import reminder.ReminderState
import tv.arte.plus7.compose.detail.common.CollectionSection
import tv.arte.plus7.compose.detail.common.ProgramUiModel
import tv.arte.plus7.core.model.result.Failure

/** What the program and collection detail pages show: loading, nothing, a failure, or the page. */
sealed class UiState {
    object Loading : UiState()

    data class Empty(val model: EmptyStateUiModel) : UiState()

    data class Error(val failure: Failure) : UiState()

    /** A loaded page: a program's (with [uiModel]) or a collection's (with [sections] and [reminder]). */
    class Loaded private constructor(
        val data: ProgramUiModel,
        val relatedItems: List<CollectionSection>,
        val uiModel: ProgramDetailUiState?,
        val sections: List<CollectionSection>?,
        val reminder: ReminderState?,
    ) : UiState() {
        constructor(data: ProgramUiModel, relatedItems: List<CollectionSection>, uiModel: ProgramDetailUiState) :
            this(data, relatedItems, uiModel, null, null)

        constructor(header: ProgramUiModel, sections: List<CollectionSection>, reminder: ReminderState) :
            this(header, sections, null, sections, reminder)

        val header: ProgramUiModel get() = data
    }
}

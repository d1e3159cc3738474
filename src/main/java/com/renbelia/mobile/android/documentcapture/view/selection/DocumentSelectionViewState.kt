/*
 * States the document-selection screen moves through: loading, failed with failure data and an
 * error type, or loaded with view data.
 */
package com.renbelia.mobile.android.documentcapture.view.selection

import com.renbelia.mobile.android.commonui.BaseFragment
import com.renbelia.mobile.android.documentcapture.view.DocumentErrorType

internal sealed class DocumentSelectionViewState {
    data object Loading : DocumentSelectionViewState()
    data class Error(
        val failureViewData: BaseFragment.FailureViewData,
        val documentErrorType: DocumentErrorType
    ) : DocumentSelectionViewState()

    /**
     * Also carries whether the do-not-have-document option is shown.
     */
    data class Success(
        val viewData: DocumentSelectionViewData,
        val isDoNotHaveDocumentOptionVisible: Boolean
    ) : DocumentSelectionViewState()
}

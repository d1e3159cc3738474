/*
 * Closed set of states for the document educational screen (loading, success and error), where
 * each variant carries only the data that state shows, so a when over them stays exhaustive
 * without an else branch.
 */
package com.renbelia.mobile.android.documentcapture.view.educational

import com.renbelia.mobile.android.commonui.BaseFragment
import com.renbelia.mobile.android.documentcapture.view.DocumentErrorType

internal sealed class DocumentEducationalViewState {

    data class Loading(val showDoNotHaveDocuments: Boolean) : DocumentEducationalViewState()

    data class Success(
            val viewData: DocumentEducationalViewData,
            val isDoNotHaveDocumentOptionVisible: Boolean
    ) : DocumentEducationalViewState()

    data class Error(
            val failureViewData: BaseFragment.FailureViewData,
            val documentErrorType: DocumentErrorType
    ) : DocumentEducationalViewState()
}

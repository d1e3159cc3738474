/*
 * The requirements screen is always in one of three states: loading, showing its view data, or
 * failed.
 */
package com.renbelia.mobile.android.documentcapture.view.requirements

import com.renbelia.mobile.android.commonui.BaseFragment
import com.renbelia.mobile.android.documentcapture.view.DocumentErrorType

internal sealed class DocumentRequirementsViewState {

    object Loading : DocumentRequirementsViewState()

    data class Success(val viewData: DocumentRequirementsViewData) : DocumentRequirementsViewState()

    /**
     * A failure keeps both the view data it shows and the kind of document error behind it.
     */
    data class Error(
        val failureViewData: BaseFragment.FailureViewData,
        val documentErrorType: DocumentErrorType
    ) : DocumentRequirementsViewState()
}

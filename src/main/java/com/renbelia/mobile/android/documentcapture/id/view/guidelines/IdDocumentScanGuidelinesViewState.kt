/*
 * The two states the guidelines screen renders: Ready with its view data, or Error with failure
 * view data and the error type behind it.
 */
package com.renbelia.mobile.android.documentcapture.id.view.guidelines

import com.renbelia.mobile.android.commonui.BaseFragment
import com.renbelia.mobile.android.documentcapture.view.DocumentErrorType

internal sealed class IdDocumentScanGuidelinesViewState {

    data class Ready(val viewData: IdDocumentScanGuidelinesViewData) : IdDocumentScanGuidelinesViewState()

    data class Error(
        val failureViewData: BaseFragment.FailureViewData,
        val documentErrorType: DocumentErrorType
    ) : IdDocumentScanGuidelinesViewState()

}

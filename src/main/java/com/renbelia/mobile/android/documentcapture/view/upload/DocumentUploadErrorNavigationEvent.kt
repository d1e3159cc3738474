/*
 * Sealed set of navigation outcomes for the upload error screen, so a when over it must handle
 * every case. Three objects carry no data, and three classes carry the view data for the error
 * screen or dialog they open.
 */
package com.renbelia.mobile.android.documentcapture.view.upload

import com.renbelia.mobile.android.commonui.BaseFragment
import com.renbelia.mobile.android.documentcapture.view.DoNotHaveDocumentsDialogViewData

sealed interface DocumentUploadErrorNavigationEvent {
    data object NavigateBackToFirstScreen : DocumentUploadErrorNavigationEvent
    data object NavigateBackToScan : DocumentUploadErrorNavigationEvent
    data object CancelFlow : DocumentUploadErrorNavigationEvent
    data class NavigateToResourceCreationError(val failureViewData: BaseFragment.FailureViewData) :
        DocumentUploadErrorNavigationEvent

    data class NavigateToDoNotHaveDocumentError(val failureViewData: BaseFragment.FailureViewData) :
        DocumentUploadErrorNavigationEvent

    data class NavigateToDoNotHaveDocumentsDialog(val dialogViewData: DoNotHaveDocumentsDialogViewData) :
        DocumentUploadErrorNavigationEvent
}

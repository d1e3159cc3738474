package com.renbelia.mobile.android.documentcapture.view

/**
 * The event a document screen's failure dialog gives back: its tag is the failure's
 * [DocumentErrorType], its positive button retries, its negative one gives up.
 */
internal class DocumentDialogActionHelper {

    data class Action(
        val dialogTag: String,
        val isPositiveButton: Boolean,
        val requestCameraPermission: Boolean
    )

    fun getViewEvent(action: Action): DocumentViewEvent = when (DocumentErrorType.valueOf(action.dialogTag)) {
        DocumentErrorType.DOCUMENT_RESOURCE_CONFIGURATION, DocumentErrorType.SCAN_CONFIGURATION ->
            if (action.isPositiveButton) DocumentViewEvent.RetryCreateDocumentResource(action.requestCameraPermission)
            else DocumentViewEvent.CancelCreateDocumentResource
        DocumentErrorType.DOES_NOT_HAVE_DOCUMENT, DocumentErrorType.COUNTRY_NOT_LISTED ->
            if (action.isPositiveButton) DocumentViewEvent.ConfirmDoNotHaveDocument
            else DocumentViewEvent.CancelDoNotHaveDocument
    }
}

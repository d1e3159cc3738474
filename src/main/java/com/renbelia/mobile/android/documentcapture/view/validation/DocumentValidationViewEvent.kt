/*
 * Lists the user actions the validation screen reports: an incorrect document, back, and a request
 * for the scanning guidelines.
 */
package com.renbelia.mobile.android.documentcapture.view.validation

import com.renbelia.mobile.android.documentcapture.view.DocumentViewEvent

internal sealed class DocumentValidationViewEvent : DocumentViewEvent.AbstractDocumentViewEvent() {
    object IncorrectDocument : DocumentValidationViewEvent()
    object BackPressed : DocumentValidationViewEvent()
    object SeeScanningGuidelines : DocumentValidationViewEvent()
}

package com.renbelia.mobile.android.documentcapture.view.requirements

import com.renbelia.mobile.android.documentcapture.view.DocumentViewEvent

/**
 * What the user does on a document's requirements, besides the events every document screen has.
 */
internal sealed class DocumentRequirementsViewEvent : DocumentViewEvent.AbstractDocumentViewEvent() {

    object IncorrectDocument : DocumentRequirementsViewEvent()

    object SeeScanningGuidelines : DocumentRequirementsViewEvent()
}

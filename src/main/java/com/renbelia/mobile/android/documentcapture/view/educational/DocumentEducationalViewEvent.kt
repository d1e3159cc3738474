package com.renbelia.mobile.android.documentcapture.view.educational

import com.renbelia.mobile.android.documentcapture.view.DocumentViewEvent

/**
 * What the user does on a document's educational page, besides the events every document screen
 * has.
 */
internal sealed class DocumentEducationalViewEvent : DocumentViewEvent.AbstractDocumentViewEvent() {

    object OnStartScanCtaClicked : DocumentEducationalViewEvent()
}

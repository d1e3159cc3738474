package com.renbelia.mobile.android.documentcapture.view

/** What a document screen's failure is about, as the failure types of the document feature map to it. */
enum class DocumentErrorType {
    DOCUMENT_RESOURCE_CONFIGURATION,
    SCAN_CONFIGURATION,
    DOES_NOT_HAVE_DOCUMENT,
    COUNTRY_NOT_LISTED
}

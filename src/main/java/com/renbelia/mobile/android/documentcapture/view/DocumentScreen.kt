package com.renbelia.mobile.android.documentcapture.view

/** The document capture's screens that offer the "do not have the document" option. */
enum class DocumentScreen {
    DOCUMENT_SELECTION,
    DOCUMENT_EDUCATIONAL
}

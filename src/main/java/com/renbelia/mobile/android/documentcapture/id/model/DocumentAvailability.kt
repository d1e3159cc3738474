package com.renbelia.mobile.android.documentcapture.id.model

/**
 * Whether the document's chip can be read for this resource.
 */
enum class DocumentAvailability {
    UNKNOWN,
    AVAILABLE,
    NOT_AVAILABLE
}

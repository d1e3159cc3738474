package com.renbelia.mobile.android.documentcapture.id.extraction

/**
 * Whether the backend wants the document's chip read: YES, NO, or UNKNOWN when it doesn't say.
 */
enum class NfcScanMode {
    UNKNOWN,
    YES,
    NO
}

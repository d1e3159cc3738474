package com.renbelia.mobile.android.documentscan.core.domain.model.result

/**
 * The kind of document the scan recognised; UNDEFINED when it recognised none.
 */
enum class RecognizedCoreDocumentType {
    UNDEFINED,
    PASSPORT,
    DRIVING_LICENCE,
    NATIONAL_ID,
    RESIDENCE_PERMIT
}

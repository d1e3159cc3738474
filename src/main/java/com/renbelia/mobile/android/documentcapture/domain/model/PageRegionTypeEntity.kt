package com.renbelia.mobile.android.documentcapture.domain.model

/**
 * What a region of a captured page holds: the document itself, the holder's face, or the
 * machine-readable zone.
 */
enum class PageRegionTypeEntity {
    DOCUMENT,
    FACE,
    MRZ
}

package com.renbelia.mobile.android.documentcapture.domain.model

/**
 * How a page was captured: by the scanner on its own, or by the user's shutter press.
 */
enum class CaptureMethodTypeEntity {
    AUTO,
    MANUAL
}

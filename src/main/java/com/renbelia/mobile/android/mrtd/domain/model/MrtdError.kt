package com.renbelia.mobile.android.mrtd.domain.model

/**
 * Why a chip read did not succeed.
 */
enum class MrtdError {
    // No chip came within reach before the scanning timeout
    CHIP_NOT_DETECTED,

    // The chip was found but reading it failed
    READ_FAILED
}

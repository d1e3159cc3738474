package com.renbelia.mobile.android.documentcapture.id.model

/**
 * The checks a page scan of this resource runs.
 */
data class ScanConfiguration(
    val scanAbilityLevel: String?,
    val openSdkEnabled: Boolean,
    val blurDetectionEnabled: Boolean,
    val textDataCheckEnabled: Boolean
)

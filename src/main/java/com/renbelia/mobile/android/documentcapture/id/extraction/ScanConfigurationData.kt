package com.renbelia.mobile.android.documentcapture.id.extraction

/**
 * One scan configuration of a document resource, as the backend sends it.
 */
data class ScanConfigurationData(val settings: ScanSettingsData)

/**
 * How the capture of a page is checked while scanning.
 */
data class ScanSettingsData(
    val scanAbilityLevel: String?,
    val openSdkEnabled: Boolean,
    val blurDetectionEnabled: Boolean,
    val textDataCheckEnabled: Boolean
)

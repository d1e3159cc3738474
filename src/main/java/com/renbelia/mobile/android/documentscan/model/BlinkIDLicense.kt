package com.renbelia.mobile.android.documentscan.model

/**
 * The licence key of the scan engine, handed over by the host app.
 */
data class BlinkIDLicense(val licenseKey: String)

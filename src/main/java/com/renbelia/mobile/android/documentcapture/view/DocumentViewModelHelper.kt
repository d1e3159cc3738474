package com.renbelia.mobile.android.documentcapture.view

/**
 * Internal, so only this module uses this key; keep it distinct from other keys stored alongside
 * it.
 */
internal const val KEY_SCAN_CONFIGURATION_VIEW_DATA = "KEY_SCAN_CONFIGURATION_VIEW_DATA"

package com.renbelia.mobile.android.documentcapture.view.requirements

/**
 * Argument keys; each string's value is the same as its constant's name.
 */
internal const val KEY_ISO_3_CODE = "KEY_ISO_3_CODE"
internal const val KEY_DOCUMENT_TYPE = "KEY_DOCUMENT_TYPE"
internal const val KEY_DOCUMENT_REQUIREMENTS_VIEW_DATA = "KEY_DOCUMENT_REQUIREMENTS_VIEW_DATA"

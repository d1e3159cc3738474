package com.renbelia.mobile.android.documentcapture.view.selection

/**
 * Each key's value equals its constant name, which keeps the two keys distinct.
 */
internal const val KEY_DOCUMENT_SELECTION_VIEW_DATA = "KEY_DOCUMENT_SELECTION_VIEW_DATA"
internal const val KEY_SELECTED_DOCUMENT = "KEY_SELECTED_DOCUMENT"

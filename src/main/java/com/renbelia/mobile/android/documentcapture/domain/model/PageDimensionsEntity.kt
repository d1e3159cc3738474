package com.renbelia.mobile.android.documentcapture.domain.model

/**
 * Page dimensions.
 */
data class PageDimensionsEntity(val width: Int, val height: Int)

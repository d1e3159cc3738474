package com.renbelia.mobile.android.documentcapture.id.view.scan

import java.io.Serializable

/**
 * The review of one captured page: which page of how many, its image, and its name.
 */
data class PageScanReviewViewData(
    val pageIndex: Int,
    val pageCount: Int,
    val imagePath: String?,
    val pageLabelRes: Int
) : Serializable {
    val isLastPage: Boolean get() = pageIndex == pageCount - 1
}

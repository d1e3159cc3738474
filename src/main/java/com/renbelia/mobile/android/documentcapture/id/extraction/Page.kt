package com.renbelia.mobile.android.documentcapture.id.extraction

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.renbelia.mobile.android.documentcapture.id.R

/**
 * Holds one page's scan configuration. The property is mutable and can be replaced after
 * construction.
 */
data class Page(

    @com.google.gson.annotations.SerializedName("scan_config")
    var scanConfiguration: PageScanConfiguration
) {

    /** The page's name on the scan screen: its back, or else its front. */
    @StringRes
    fun label(): Int = if (scanConfiguration.type == PAGE_BACK) R.string.yds_scan_page_back else R.string.yds_scan_page_front

    /** The illustration the scan screen shows for the page. */
    @DrawableRes
    fun pageId(): Int = R.drawable.yds_ic_document

    /** A page the backend wants frames of must be scanned. */
    fun isRequired(): Boolean = scanConfiguration.numberOfFrames > 0

    private companion object {
        const val PAGE_BACK = "BACK"
    }
}

/*
 * Scan settings for one page, mapped by Gson from snake_case keys. Page treats a page as required
 * only when numberOfFrames is above zero.
 */
package com.renbelia.mobile.android.documentcapture.id.extraction

data class PageScanConfiguration(

    @com.google.gson.annotations.SerializedName("type")
    var type: String,

    @com.google.gson.annotations.SerializedName("scanner")
    var scanner: String,

    @com.google.gson.annotations.SerializedName("ocr_supported")
    var ocrSupported: Boolean,

    @com.google.gson.annotations.SerializedName("number_of_frames")
    var numberOfFrames: Int
)

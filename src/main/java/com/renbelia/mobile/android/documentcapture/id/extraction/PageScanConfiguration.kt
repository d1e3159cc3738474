package com.renbelia.mobile.android.documentcapture.id.extraction

/**
 * numberOfFrames has no range check here, so zero or negative values are kept as given.
 */
data class PageScanConfiguration(

    @l6.b_2("type")
    var type: String,

    @l6.b_2("scanner")
    var scanner: String,

    @l6.b_2("ocr_supported")
    var ocrSupported: Boolean,

    @l6.b_2("number_of_frames")
    var numberOfFrames: Int
)

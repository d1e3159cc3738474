package com.renbelia.mobile.android.documentcapture.id.extraction

/**
 * Holds one page's scan configuration. The property is mutable and can be replaced after
 * construction.
 */
data class Page(

    @l6.b_2("scan_config")
    var scanConfiguration: PageScanConfiguration
)

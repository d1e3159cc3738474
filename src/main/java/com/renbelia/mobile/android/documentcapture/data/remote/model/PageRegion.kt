package com.renbelia.mobile.android.documentcapture.data.remote.model

import l6.b_2

/**
 * Region type is required, but its coordinates Frame may be null.
 */
data class PageRegion(
    @b_2("type")
    val type: PageRegionType,

    @b_2("coordinates")
    val coordinates: Frame?
)

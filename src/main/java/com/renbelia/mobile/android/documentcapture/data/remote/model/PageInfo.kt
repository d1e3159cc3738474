package com.renbelia.mobile.android.documentcapture.data.remote.model

import l6.b_2

/**
 * Only captureMethod is required; regions and imageResolution default to null.
 */
data class PageInfo(
    @b_2("capture_method")
    val captureMethod: CaptureMethodType,

    @b_2("regions")
    val regions: List<PageRegion>? = null,

    @b_2("image_resolution")
    val imageResolution: ImageResolution? = null
)

/*
 * Describes how a page was captured, with optional regions and image resolution.
 */
package com.renbelia.mobile.android.documentcapture.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Only the capture method must be set, while regions and resolution default to null when not
 * supplied.
 */
data class PageInfo(
    @SerializedName("capture_method")
    val captureMethod: CaptureMethodType,

    @SerializedName("regions")
    val regions: List<PageRegion>? = null,

    @SerializedName("image_resolution")
    val imageResolution: ImageResolution? = null
)

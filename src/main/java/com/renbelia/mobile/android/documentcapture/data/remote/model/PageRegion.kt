/*
 * Tags one region of a page with its type and optional corner frame.
 */
package com.renbelia.mobile.android.documentcapture.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Coordinates may be null, so a region can have a type without a location.
 */
data class PageRegion(
    @SerializedName("type")
    val type: PageRegionType,

    @SerializedName("coordinates")
    val coordinates: Frame?
)

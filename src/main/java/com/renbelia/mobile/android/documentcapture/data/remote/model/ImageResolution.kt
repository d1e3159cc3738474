/*
 * Holds an image resolution as separate horizontal and vertical integers.
 */
package com.renbelia.mobile.android.documentcapture.data.remote.model

import com.google.gson.annotations.SerializedName

data class ImageResolution(
    @SerializedName("horizontal")
    val horizontal: Int,

    @SerializedName("vertical")
    val vertical: Int
)

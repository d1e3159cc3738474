/*
 * Holds the four corners of a quadrilateral, each read from its own snake_case JSON key.
 */
package com.renbelia.mobile.android.documentcapture.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Every corner is nullable and defaults to null, so a frame may be partial and readers must check
 * each corner.
 */
data class Frame(
    @SerializedName("bottom_left")
    val bottomLeft: Coordinate? = null,

    @SerializedName("bottom_right")
    val bottomRight: Coordinate? = null,

    @SerializedName("top_left")
    val topLeft: Coordinate? = null,

    @SerializedName("top_right")
    val topRight: Coordinate? = null
)

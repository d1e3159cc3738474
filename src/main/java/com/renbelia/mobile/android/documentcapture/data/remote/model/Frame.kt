package com.renbelia.mobile.android.documentcapture.data.remote.model

import l6.b_2

/**
 * Every corner is optional, so a Frame may carry any subset of corners.
 */
data class Frame(
    @b_2("bottom_left")
    val bottomLeft: Coordinate? = null,

    @b_2("bottom_right")
    val bottomRight: Coordinate? = null,

    @b_2("top_left")
    val topLeft: Coordinate? = null,

    @b_2("top_right")
    val topRight: Coordinate? = null
)

package com.renbelia.mobile.android.documentcapture.data.remote.model

import l6.b_2

/**
 * Both dimensions are plain Ints with no range check here.
 */
data class ImageResolution(
    @b_2("horizontal")
    val horizontal: Int,

    @b_2("vertical")
    val vertical: Int
)

package com.renbelia.mobile.android.commonui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A screen's guidance media: an image (drawable) or a video (raw resource) of the app's resources. */
@Parcelize
data class MediaResource(
    val resourceId: Int,
    val type: MediaType
) : Parcelable {

    enum class MediaType {
        IMAGE,
        VIDEO
    }
}

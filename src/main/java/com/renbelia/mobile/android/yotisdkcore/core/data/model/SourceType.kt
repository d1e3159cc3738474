package com.renbelia.mobile.android.yotisdkcore.core.data.model

import com.google.gson.annotations.SerializedName

/**
 * Who may provide a required resource. An unlisted JSON string deserializes to null, which
 * [AllowedSource] reads as UNKNOWN.
 */
enum class SourceType {

    @SerializedName("END_USER")
    END_USER,

    @SerializedName("RELYING_BUSINESS")
    RELYING_BUSINESS,

    @SerializedName("IBV")
    IBV,

    UNKNOWN
}

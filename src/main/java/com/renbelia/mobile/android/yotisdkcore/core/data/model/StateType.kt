package com.renbelia.mobile.android.yotisdkcore.core.data.model

import com.google.gson.annotations.SerializedName

/**
 * The state of a required resource. UNKNOWN stands for a string the SDK does not know.
 */
enum class StateType {

    @SerializedName("REQUIRED")
    REQUIRED,

    @SerializedName("IN_PROGRESS")
    IN_PROGRESS,

    @SerializedName("COMPLETE")
    COMPLETE,

    UNKNOWN
}

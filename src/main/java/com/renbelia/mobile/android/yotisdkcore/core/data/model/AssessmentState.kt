/*
 * Assessment states read by Gson; an unmatched JSON string yields null, not UNKNOWN.
 */
package com.renbelia.mobile.android.yotisdkcore.core.data.model

import com.google.gson.annotations.SerializedName

enum class AssessmentState {
    @SerializedName("COMPLETE")
    COMPLETE,

    @SerializedName("REQUIRED")
    REQUIRED,

    UNKNOWN
}

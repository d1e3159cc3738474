/*
 * Capture objective type, which defaults to UNKNOWN when absent; unmatched JSON strings still give
 * null.
 */
package com.renbelia.mobile.android.yotisdkcore.core.data.model

import com.google.gson.annotations.SerializedName

data class CaptureObjective(
    @SerializedName("type")
    val type: CaptureObjectiveType? = CaptureObjectiveType.UNKNOWN
)

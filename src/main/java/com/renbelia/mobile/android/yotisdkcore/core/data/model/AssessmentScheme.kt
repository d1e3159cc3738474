/*
 * Assessment schemes that Gson maps from JSON strings; UNKNOWN has no annotated name.
 */
package com.renbelia.mobile.android.yotisdkcore.core.data.model

import com.google.gson.annotations.SerializedName

enum class AssessmentScheme {
    @SerializedName("UK_DBS")
    UK_DBS,

    @SerializedName("UK_GDS")
    UK_GDS,

    UNKNOWN
}

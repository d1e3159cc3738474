/*
 * Objective kinds a capture serves, read by Gson from their JSON names.
 */
package com.renbelia.mobile.android.yotisdkcore.core.data.model

import com.google.gson.annotations.SerializedName

enum class CaptureObjectiveType {

    @SerializedName("PROOF_OF_ADDRESS")
    PROOF_OF_ADDRESS,

    @SerializedName("PROOF_OF_IDENTITY")
    PROOF_OF_IDENTITY,

    /**
     * These names match AssessmentScheme constants, but the two enums are separate types.
     */
    @SerializedName("UK_DBS")
    UK_DBS,

    @SerializedName("UK_GDS")
    UK_GDS,

    UNKNOWN
}

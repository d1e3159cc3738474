/*
 * Assessment kinds that Gson reads from JSON by their annotated names.
 */
package com.renbelia.mobile.android.yotisdkcore.core.data.model

import com.google.gson.annotations.SerializedName

enum class AssessmentType {
    @SerializedName("IBV_VISUAL_REVIEW_CHECK")
    IBV_VISUAL_REVIEW_CHECK,

    @SerializedName("DOCUMENT_SCHEME_VALIDITY_CHECK")
    DOCUMENT_SCHEME_VALIDITY_CHECK,

    @SerializedName("PROFILE_DOCUMENT_MATCH")
    PROFILE_DOCUMENT_MATCH,

    /**
     * Has no annotation, so Gson matches it by its constant name.
     */
    UNKNOWN
}

/*
 * Kinds of check that Gson reads by their annotated JSON names; a value outside this set
 * deserializes to null rather than UNKNOWN, so callers that need a non-null value must map null
 * themselves.
 */
package com.renbelia.mobile.android.yotisdkcore.core.data.model

import com.google.gson.annotations.SerializedName

enum class CheckType {

    @SerializedName("ID_DOCUMENT_AUTHENTICITY")
    ID_DOCUMENT_AUTHENTICITY,

    @SerializedName("ID_DOCUMENT_COMPARISON")
    ID_DOCUMENT_COMPARISON,

    @SerializedName("ID_DOCUMENT_FACE_MATCH")
    ID_DOCUMENT_FACE_MATCH,

    @SerializedName("ID_DOCUMENT_TEXT_DATA_CHECK")
    ID_DOCUMENT_TEXT_DATA_CHECK,

    @SerializedName("SUPPLEMENTARY_DOCUMENT_TEXT_DATA_CHECK")
    SUPPLEMENTARY_DOCUMENT_TEXT_DATA_CHECK,

    @SerializedName("THIRD_PARTY_IDENTITY")
    THIRD_PARTY_IDENTITY,

    @SerializedName("LIVENESS")
    LIVENESS,

    /**
     * These three names match AssessmentType's constants, yet the two enums are distinct types and
     * are not interchangeable.
     */
    @SerializedName("IBV_VISUAL_REVIEW_CHECK")
    IBV_VISUAL_REVIEW_CHECK,

    @SerializedName("DOCUMENT_SCHEME_VALIDITY_CHECK")
    DOCUMENT_SCHEME_VALIDITY_CHECK,

    @SerializedName("PROFILE_DOCUMENT_MATCH")
    PROFILE_DOCUMENT_MATCH,

    UNKNOWN
}

/*
 * Gson model of an error body, where either field may be absent from the JSON.
 */
package com.renbelia.mobile.android.remote.model

import com.google.gson.annotations.SerializedName

data class ErrorResponse(
    @SerializedName("code") val _code: ErrorResponseCode? = null,
    @SerializedName("message") val _message: String? = null
) {
    /**
     * Non-null view of the code, where a missing or unrecognized code yields UNKNOWN.
     */
    val code: ErrorResponseCode
        get() = _code ?: ErrorResponseCode.UNKNOWN
}

package com.renbelia.mobile.android.remote.model

import nc.b_2

data class ErrorResponse(
    @b_2("code") val _code: ErrorResponseCode? = null,
    @b_2("message") val _message: String? = null
) {
    /**
     * Never null: a missing or null _code reads as UNKNOWN.
     */
    val code: ErrorResponseCode
        get() = _code ?: ErrorResponseCode.UNKNOWN
}

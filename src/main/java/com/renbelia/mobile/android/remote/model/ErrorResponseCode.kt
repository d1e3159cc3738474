/*
 * Error codes the server may report, each mapped by Gson from the identical string in
 * ErrorResponse's code field. Callers read them through ErrorResponse.code. That property falls
 * back to UNKNOWN when the field is missing or holds a string not listed here, because Gson yields
 * null for unmatched enum values. To add a code, add an entry with its exact wire string so it no
 * longer collapses into UNKNOWN.
 */
package com.renbelia.mobile.android.remote.model

import com.google.gson.annotations.SerializedName

enum class ErrorResponseCode {
    @SerializedName("MALFORMED_REQUEST")
    MALFORMED_REQUEST,

    @SerializedName("PAYLOAD_VALIDATION")
    PAYLOAD_VALIDATION,

    @SerializedName("CAPTURE_METHOD_NOT_ALLOWED")
    CAPTURE_METHOD_NOT_ALLOWED,

    @SerializedName("APP_NOT_FOUND")
    APP_NOT_FOUND,

    @SerializedName("SESSION_NOT_FOUND")
    SESSION_NOT_FOUND,

    @SerializedName("SESSION_NOT_READY")
    SESSION_NOT_READY,

    @SerializedName("MEDIA_CONTENT_NOT_FOUND")
    MEDIA_CONTENT_NOT_FOUND,

    @SerializedName("RESOURCE_NOT_FOUND")
    RESOURCE_NOT_FOUND,

    @SerializedName("TASK_NOT_FOUND")
    TASK_NOT_FOUND,

    @SerializedName("PAGE_INDEX_NOT_FOUND")
    PAGE_INDEX_NOT_FOUND,

    @SerializedName("CHECK_NOT_FOUND")
    CHECK_NOT_FOUND,

    @SerializedName("BAD_TOKEN")
    BAD_TOKEN,

    @SerializedName("MESSAGE_SIGNING")
    MESSAGE_SIGNING,

    @SerializedName("BAD_SDK_ID")
    BAD_SDK_ID,

    @SerializedName("INCOMPLETE")
    INCOMPLETE,

    @SerializedName("REPORT_EXISTS")
    REPORT_EXISTS,

    @SerializedName("RESOURCE_LOCKED")
    RESOURCE_LOCKED,

    @SerializedName("SESSION_EXPIRED")
    SESSION_EXPIRED,

    @SerializedName("SESSION_COMPLETED")
    SESSION_COMPLETED,

    @SerializedName("UNSUPPORTED_TYPE")
    UNSUPPORTED_TYPE,

    @SerializedName("UNPROCESSABLE_MEDIA")
    UNPROCESSABLE_MEDIA,

    @SerializedName("SERVER_ERROR")
    SERVER_ERROR,

    @SerializedName("TEMPORARILY_UNAVAILABLE")
    TEMPORARILY_UNAVAILABLE,

    @SerializedName("AUTHENTICATION_NOT_ALLOWED")
    AUTHENTICATION_NOT_ALLOWED,

    @SerializedName("SESSION_LOCKED")
    SESSION_LOCKED,

    /**
     * This entry has no explicit wire name. It is the value that ErrorResponse.code substitutes
     * whenever the parsed code is null.
     */
    UNKNOWN
}

package com.renbelia.mobile.android.remote.model

import nc.b_2

/**
 * Every annotation string here matches its constant name, except UNKNOWN, which has no annotation.
 */
enum class ErrorResponseCode {
    @b_2("MALFORMED_REQUEST")
    MALFORMED_REQUEST,

    @b_2("PAYLOAD_VALIDATION")
    PAYLOAD_VALIDATION,

    @b_2("CAPTURE_METHOD_NOT_ALLOWED")
    CAPTURE_METHOD_NOT_ALLOWED,

    @b_2("APP_NOT_FOUND")
    APP_NOT_FOUND,

    @b_2("SESSION_NOT_FOUND")
    SESSION_NOT_FOUND,

    @b_2("SESSION_NOT_READY")
    SESSION_NOT_READY,

    @b_2("MEDIA_CONTENT_NOT_FOUND")
    MEDIA_CONTENT_NOT_FOUND,

    @b_2("RESOURCE_NOT_FOUND")
    RESOURCE_NOT_FOUND,

    @b_2("TASK_NOT_FOUND")
    TASK_NOT_FOUND,

    @b_2("PAGE_INDEX_NOT_FOUND")
    PAGE_INDEX_NOT_FOUND,

    @b_2("CHECK_NOT_FOUND")
    CHECK_NOT_FOUND,

    @b_2("BAD_TOKEN")
    BAD_TOKEN,

    @b_2("MESSAGE_SIGNING")
    MESSAGE_SIGNING,

    @b_2("BAD_SDK_ID")
    BAD_SDK_ID,

    @b_2("INCOMPLETE")
    INCOMPLETE,

    @b_2("REPORT_EXISTS")
    REPORT_EXISTS,

    @b_2("RESOURCE_LOCKED")
    RESOURCE_LOCKED,

    @b_2("SESSION_EXPIRED")
    SESSION_EXPIRED,

    @b_2("SESSION_COMPLETED")
    SESSION_COMPLETED,

    @b_2("UNSUPPORTED_TYPE")
    UNSUPPORTED_TYPE,

    @b_2("UNPROCESSABLE_MEDIA")
    UNPROCESSABLE_MEDIA,

    @b_2("SERVER_ERROR")
    SERVER_ERROR,

    @b_2("TEMPORARILY_UNAVAILABLE")
    TEMPORARILY_UNAVAILABLE,

    @b_2("AUTHENTICATION_NOT_ALLOWED")
    AUTHENTICATION_NOT_ALLOWED,

    @b_2("SESSION_LOCKED")
    SESSION_LOCKED,

    /**
     * UNKNOWN has no annotation string, and ErrorResponse.code returns it whenever _code is null,
     * so callers can use it as the catch-all when no code is present.
     */
    UNKNOWN
}

package com.renbelia.mobile.android.yotisdkcore.core.domain.model

/**
 * Outcome of a session as reported to the host app. The code is 0 for the default status (no
 * failure) and non-zero for every failure; the description is the status name.
 */
enum class SessionStatusType {
    DEFAULT,
    USER_WRONG_SUBMISSION,
    MANDATORY_DOCUMENT_NOT_PROVIDED,
    NO_CAMERA_PERMISSION,
    STORAGE_ERROR,
    UNEXPECTED_DOCUMENT_SCANNING_ERROR;

    val code: Int get() = ordinal

    val description: String get() = name

    companion object {
        val default: SessionStatusType get() = DEFAULT
    }
}

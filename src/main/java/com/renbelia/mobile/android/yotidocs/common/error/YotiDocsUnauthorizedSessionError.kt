/*
 * Error carrying an optional cause, defaulting to null; data-class equality compares the cause.
 */
package com.renbelia.mobile.android.yotidocs.common.error

data class YotiDocsUnauthorizedSessionError(val error: Throwable? = null) : YotiDocsError(
    error
)

/*
 * Error carrying an optional cause, defaulting to null; equality compares that cause.
 */
package com.renbelia.mobile.android.yotidocs.common.error

data class YotiDocsSessionNotReadyError(val error: Throwable? = null) : YotiDocsError(
    error
)

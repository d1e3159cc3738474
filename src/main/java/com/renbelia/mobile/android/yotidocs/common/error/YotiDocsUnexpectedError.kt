/*
 * Error with an optional null-defaulting cause, passed unchanged to YotiDocsError.
 */
package com.renbelia.mobile.android.yotidocs.common.error

data class YotiDocsUnexpectedError(val error: Throwable? = null) : YotiDocsError(
    error
)

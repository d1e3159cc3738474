/*
 * Optional-cause error that, unlike its siblings here, also passes true to YotiDocsError.
 */
package com.renbelia.mobile.android.yotidocs.common.error

data class YotiDocsUnprocessableMediaError(val error: Throwable? = null) : YotiDocsError(
    error,
    true
)

/*
 * Error whose optional cause defaults to null and is forwarded to YotiDocsError.
 */
package com.renbelia.mobile.android.yotidocs.common.error

data class YotiSdkResourceLockedError(
    val error: Throwable? = null
) : YotiDocsError(
    error
)

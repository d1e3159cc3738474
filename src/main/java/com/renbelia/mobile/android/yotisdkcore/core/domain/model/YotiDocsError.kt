/*
 * Sealed base for the SDK's errors, carrying an optional cause and a retry flag that is false by
 * default.
 */
package com.renbelia.mobile.android.yotisdkcore.core.domain.model

sealed class YotiDocsError(
    error: Throwable?,
    val isRetryAllowed: Boolean = false
) : Throwable(error)

/*
 * Docs error for a locked SDK resource; the cause is optional, defaulting to null.
 */
package com.renbelia.mobile.android.yotisdkcore.core.domain.model

data class YotiSdkResourceLockedError(
    val error: Throwable? = null
) : YotiDocsError(error)

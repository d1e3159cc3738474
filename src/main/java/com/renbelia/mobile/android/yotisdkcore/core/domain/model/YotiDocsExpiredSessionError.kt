/*
 * Error for an expired session; it keeps the default, so retry is not allowed.
 */
package com.renbelia.mobile.android.yotisdkcore.core.domain.model

data class YotiDocsExpiredSessionError(val error: Throwable? = null) : YotiDocsError(error)

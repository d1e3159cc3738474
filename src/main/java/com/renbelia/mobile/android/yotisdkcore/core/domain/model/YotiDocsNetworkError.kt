/*
 * Network error, with an optional cause, for which retry is always allowed.
 */
package com.renbelia.mobile.android.yotisdkcore.core.domain.model

data class YotiDocsNetworkError(val error: Throwable? = null) : YotiDocsError(error, true)

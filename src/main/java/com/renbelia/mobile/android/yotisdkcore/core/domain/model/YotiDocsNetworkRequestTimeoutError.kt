/*
 * Request timeout error; like the network error, it always allows retry.
 */
package com.renbelia.mobile.android.yotisdkcore.core.domain.model

data class YotiDocsNetworkRequestTimeoutError(val error: Throwable? = null) : YotiDocsError(error, true)

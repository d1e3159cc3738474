/*
 * Requires a non-null cause and passes true as YotiDocsError's second constructor argument.
 */
package com.renbelia.mobile.android.yotisdkcore.core.domain.model

data class YotiDocsNoNetworkError(val error: Throwable) : YotiDocsError(error, true)

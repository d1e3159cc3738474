/*
 * The cause is optional and defaults to null, and copy, equals and toString come from the data
 * class.
 */
package com.renbelia.mobile.android.yotisdkcore.core.domain.model

data class YotiDocsUnauthorizedSessionError(val error: Throwable? = null) : YotiDocsError(error)

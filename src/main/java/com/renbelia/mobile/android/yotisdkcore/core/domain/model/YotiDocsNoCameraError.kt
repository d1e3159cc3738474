/*
 * Takes an optional cause, null by default, and passes it straight to YotiDocsError.
 */
package com.renbelia.mobile.android.yotisdkcore.core.domain.model

data class YotiDocsNoCameraError(val error: Throwable? = null) : YotiDocsError(error)

/*
 * The cause is optional and null by default, and true is passed as YotiDocsError's second
 * argument.
 */
package com.renbelia.mobile.android.yotisdkcore.core.domain.model

data class YotiDocsUnprocessableMediaError(val error: Throwable? = null) : YotiDocsError(error, true)

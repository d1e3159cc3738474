/*
 * The optional cause defaults to null and is forwarded to YotiDocsError with one argument only.
 */
package com.renbelia.mobile.android.yotisdkcore.core.domain.model

data class YotiDocsSessionNotReadyError(val error: Throwable? = null) : YotiDocsError(error)

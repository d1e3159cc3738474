/*
 * The optional cause defaults to null and is forwarded unchanged to the YotiDocsError constructor.
 */
package com.renbelia.mobile.android.yotisdkcore.core.domain.model

data class YotiDocsUnexpectedError(val error: Throwable? = null) : YotiDocsError(error)

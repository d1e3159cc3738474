/*
 * A data class over an optional cause, so equals and hashCode compare only that cause.
 */
package com.renbelia.mobile.android.yotisdkcore.core.domain.model

data class YotiDocsSessionNotFoundError(val error: Throwable? = null) : YotiDocsError(error)

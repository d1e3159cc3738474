/*
 * Wraps an optional Throwable cause, null by default, as a YotiDocsError subtype.
 */
package com.renbelia.mobile.android.yotisdkcore.core.domain.model

data class YotiDocsNoCameraAppError(val error: Throwable? = null) : YotiDocsError(error)

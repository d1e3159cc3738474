/*
 * Wraps a throwable as a docs error for an incompatible SDK.
 */
package com.renbelia.mobile.android.yotisdkcore.core.domain.model

data class YotiSdkIncompatibleError(val error: Throwable) : YotiDocsError(error)

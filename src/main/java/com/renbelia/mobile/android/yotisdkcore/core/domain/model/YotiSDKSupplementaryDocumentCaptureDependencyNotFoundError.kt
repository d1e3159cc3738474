/*
 * Requires a non-null cause, forwarded through YotiSDKDependencyNotFoundError to YotiDocsError.
 */
package com.renbelia.mobile.android.yotisdkcore.core.domain.model

data class YotiSDKSupplementaryDocumentCaptureDependencyNotFoundError(val error: Throwable) : YotiSDKDependencyNotFoundError(error)

/*
 * Requires a non-null cause, which passes via YotiSDKDependencyNotFoundError up to YotiDocsError.
 */
package com.renbelia.mobile.android.yotisdkcore.core.domain.model

data class YotiSDKFaceCaptureDependencyNotFoundError(val error: Throwable) : YotiSDKDependencyNotFoundError(error)

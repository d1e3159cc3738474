/*
 * Data-class YotiSDKDependencyNotFoundError requiring a non-null cause, compared by that cause.
 */
package com.renbelia.mobile.android.yotidocs.common.error

data class YotiSDKSupplementaryDocumentCaptureDependencyNotFoundError(
    val error: Throwable
) : YotiSDKDependencyNotFoundError(error)

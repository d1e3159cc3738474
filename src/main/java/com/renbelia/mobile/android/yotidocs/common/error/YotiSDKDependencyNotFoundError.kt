/*
 * Abstract YotiDocsError subtype whose constructor demands a non-null cause, unlike optional-cause
 * errors.
 */
package com.renbelia.mobile.android.yotidocs.common.error

abstract class YotiSDKDependencyNotFoundError(error: Throwable) : YotiDocsError(error)

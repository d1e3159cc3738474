/*
 * Abstract base that needs a non-null cause, extended by the dependency-not-found data classes.
 */
package com.renbelia.mobile.android.yotisdkcore.core.domain.model

abstract class YotiSDKDependencyNotFoundError(error: Throwable) : YotiDocsError(error)

/*
 * Abstract base that lets feature errors set their own cause and retry flag.
 */
package com.renbelia.mobile.android.yotisdkcore.core.domain.model

abstract class YotiDocsFeatureError(
    error: Throwable? = null,
    isRetryAllowed: Boolean = false
) : YotiDocsError(error, isRetryAllowed)

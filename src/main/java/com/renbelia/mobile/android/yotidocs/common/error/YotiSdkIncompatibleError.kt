/*
 * Error requiring a non-null cause, extending YotiDocsError directly, not the dependency-not-found
 * base.
 */
package com.renbelia.mobile.android.yotidocs.common.error

data class YotiSdkIncompatibleError(
    val error: Throwable
) : YotiDocsError(error)

/*
 * Wraps the per-page settings for a scan in a Serializable holder whose equality depends only on
 * the array's elements.
 */
package com.renbelia.mobile.android.documentscan.core.config

import java.io.Serializable

data class ScanConfiguration(
    val pageConfig: Array<PageConfig>
) : Serializable {

    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ScanConfiguration

        if (!pageConfig.contentEquals(other.pageConfig)) return false

        return true
    }

    /**
     * Hashes the elements so that configurations which compare equal also hash alike.
     */
    override fun hashCode(): Int = pageConfig.contentHashCode()
}

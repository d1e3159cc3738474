/*
 * Wraps the JSON type of an allowed source.
 */
package com.renbelia.mobile.android.yotisdkcore.core.data.model

import com.google.gson.annotations.SerializedName

data class AllowedSource(
    @SerializedName("type")
    val _sourceType: SourceType? = null
) {
    /**
     * A null type, whether absent or unmatched, reads as UNKNOWN.
     */
    val sourceType: SourceType
        get() = _sourceType ?: SourceType.UNKNOWN
}

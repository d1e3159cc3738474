/*
 * Holds one document entry parsed by Gson: a type and optional requirements.
 */
package com.renbelia.mobile.android.yotisdkcore.core.data.model

import com.google.gson.annotations.SerializedName

data class Document(
    @SerializedName("type") private val _type: DocumentType? = DocumentType.UNKNOWN,
    @SerializedName("requirements") val requirements: DocumentRequirements? = null,
) {
    /**
     * Maps a null stored type to UNKNOWN, so callers never get null here.
     */
    val type: DocumentType
        get() = _type ?: DocumentType.UNKNOWN
}

package com.renbelia.mobile.android.yotisdkcore.core.data.model

import com.google.gson.annotations.SerializedName

/**
 * A task the session runs on a captured resource, such as extracting a document's text data.
 */
data class Task(
    @SerializedName("type") private val _type: TaskType? = null,
    @SerializedName("state") private val _state: StateType? = null
) {
    /** A missing or unrecognised "type" reads as UNKNOWN. */
    val type: TaskType get() = _type ?: TaskType.UNKNOWN

    /** A missing or unrecognised "state" reads as UNKNOWN. */
    val state: StateType get() = _state ?: StateType.UNKNOWN

    enum class TaskType {
        @SerializedName("ID_DOCUMENT_TEXT_DATA_EXTRACTION") ID_DOCUMENT_TEXT_DATA_EXTRACTION,
        @SerializedName("SUPPLEMENTARY_DOCUMENT_TEXT_DATA_EXTRACTION") SUPPLEMENTARY_DOCUMENT_TEXT_DATA_EXTRACTION,
        UNKNOWN
    }
}

package com.renbelia.mobile.android.yotisdkcore.core.data.model

import com.google.gson.annotations.SerializedName

/**
 * One resource the session requires, as the session configuration lists it. The fields after
 * [allowedSources] are read by the requirement types that use them (documents: [objective] and
 * [supportedCountries]).
 */
data class Requirement(
    @SerializedName("id") val requirementId: String,
    @SerializedName("type") private val _type: RequirementType? = null,
    @SerializedName("state") private val _state: StateType? = null,
    @SerializedName("allowed_sources") private val _allowedSources: List<AllowedSource>? = null,
    @SerializedName("objective") val objective: CaptureObjective? = null,
    @SerializedName("supported_countries") private val _supportedCountries: List<SupportedCountry>? = null,
    @SerializedName("tasks") private val _tasks: List<Task>? = null,
    @SerializedName("ignore_nfc_scan_configuration") val ignoreNfcScanConfiguration: Boolean = false
) {
    /** A missing or unrecognised "type" reads as UNKNOWN. */
    val type: RequirementType get() = _type ?: RequirementType.UNKNOWN

    /** A missing or unrecognised "state" reads as UNKNOWN. */
    val state: StateType get() = _state ?: StateType.UNKNOWN

    val allowedSources: List<AllowedSource> get() = _allowedSources.orEmpty()

    val supportedCountries: List<SupportedCountry> get() = _supportedCountries.orEmpty()

    val tasks: List<Task> get() = _tasks.orEmpty()

    /** A country a document may come from, with the documents accepted from it. */
    data class SupportedCountry(
        @SerializedName("code") val code: String,
        @SerializedName("supported_documents") private val _supportedDocuments: List<Document>? = null
    ) {
        val supportedDocuments: List<Document> get() = _supportedDocuments.orEmpty()
    }
}

enum class RequirementType {
    @SerializedName("ID_DOCUMENT") ID_DOCUMENT,
    @SerializedName("SUPPLEMENTARY_DOCUMENT") SUPPLEMENTARY_DOCUMENT,
    @SerializedName("LIVENESS") LIVENESS,
    @SerializedName("FACE_CAPTURE") FACE_CAPTURE,
    UNKNOWN
}

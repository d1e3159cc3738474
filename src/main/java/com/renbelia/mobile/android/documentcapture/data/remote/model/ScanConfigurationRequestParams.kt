/*
 * Gson model for scan configuration request parameters; SerializedName maps each field to its
 * snake_case JSON key, so renaming a property leaves the JSON unchanged.
 */
package com.renbelia.mobile.android.documentcapture.data.remote.model

import com.renbelia.mobile.android.yotisdkcore.core.data.model.DocumentType
import com.google.gson.annotations.SerializedName

internal data class ScanConfigurationRequestParams(
    @SerializedName("requirement_id")
    val requirementId: String,
    @SerializedName("issuing_country")
    val issuingCountry: String,
    @SerializedName("document_type")
    val documentType: DocumentType
)

/*
 * Describes a document resource by its id, document type and country code.
 */
package com.renbelia.mobile.android.documentcapture.data.remote.model

import com.renbelia.mobile.android.yotisdkcore.core.data.model.DocumentType
import com.google.gson.annotations.SerializedName

/**
 * These JSON keys are camelCase, not snake_case as in the creation parameters, so key names must
 * keep that casing.
 */
data class DocumentResourceInfo(
    @SerializedName("id")
    val id: String,
    @SerializedName("documentType")
    val documentType: DocumentType,
    @SerializedName("countryIso3Code")
    val countryIso3Code: String
)

package com.renbelia.mobile.android.documentscan.core.domain.model.result

import java.io.Serializable

/**
 * The document as the scan classified it: issuing country and document type, as codes.
 */
data class DocumentResult(
    val countryCode: String? = null,
    val documentType: String? = null
) : Serializable

package com.renbelia.mobile.android.documentcapture.data.remote.model

import com.renbelia.mobile.android.yotisdkcore.core.data.model.DocumentType
import d6.b_2

/**
 * documentType uses the shared DocumentType model, not DocumentTypeEntity.
 */
internal data class ScanConfigurationRequestParams(
    @b_2("requirement_id")
    val requirementId: String,
    @b_2("issuing_country")
    val issuingCountry: String,
    @b_2("document_type")
    val documentType: DocumentType
)

package com.renbelia.mobile.android.documentcapture.data.remote.model

import com.renbelia.mobile.android.yotisdkcore.core.data.model.DocumentType
import l6.b_2

/**
 * Request fields use snake_case keys, unlike the camelCase keys in DocumentResourceInfo.
 */
data class DocumentResourceCreationParams(
    @b_2("requirement_id")
    val requirementId: String,
    @b_2("issuing_country")
    val issuingCountry: String,
    @b_2("document_type")
    val documentType: DocumentType
)

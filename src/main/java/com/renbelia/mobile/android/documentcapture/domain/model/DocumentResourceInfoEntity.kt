package com.renbelia.mobile.android.documentcapture.domain.model

import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentRequirementEntity

/**
 * Document resource info.
 */
data class DocumentResourceInfoEntity(
        val id: String,
        val documentType: DocumentRequirementEntity.DocumentTypeEntity,
        val countryIso3Code: String
)

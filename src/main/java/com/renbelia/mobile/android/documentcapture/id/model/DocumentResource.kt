package com.renbelia.mobile.android.documentcapture.id.model

import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentRequirementEntity

/**
 * A document resource as the capture flow uses it.
 */
data class DocumentResource(
    val id: String,
    val documentTypeEntity: DocumentRequirementEntity.DocumentTypeEntity,
    val defaultDocumentFilter: Map<String, Any>?,
    val nfcDocumentFilter: Map<String, Any>?,
    val documentAvailability: DocumentAvailability,
    val scanConfiguration: List<ScanConfiguration>,
    val enabled: Boolean
)

package com.renbelia.mobile.android.documentcapture.id.entity

import com.renbelia.mobile.android.documentcapture.domain.model.IDocumentResourceEntity
import com.renbelia.mobile.android.documentcapture.id.extraction.Page
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentRequirementEntity

data class IdDocumentResourceEntity(
    override val resourceId: String,
    override val documentType: DocumentRequirementEntity.DocumentTypeEntity,
    override val countryIso3Code: String,
    override val consentRequired: Boolean,
    val nfcConfigType: NfcCountrySupport,
    val pages: List<Page>,
    val ocrRequired: Boolean,
) : IDocumentResourceEntity {
    /**
     * Set once from pages.size at construction; an empty list gives 0.
     */
    override val numPages: Int = pages.size

}

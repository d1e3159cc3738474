package com.renbelia.mobile.android.documentcapture.id.entity

import com.renbelia.mobile.android.documentcapture.domain.model.IDocumentResourceEntity
import com.renbelia.mobile.android.documentcapture.id.extraction.Page
import com.renbelia.mobile.android.documentcapture.id.model.DocumentAvailability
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

    /** The document must be scanned when any of its pages must. */
    fun isRequired(): Boolean = pages.any { it.isRequired() }

    /** Whether the document's chip can be read: only where its country's chip is supported. */
    fun availability(): DocumentAvailability =
        if (nfcConfigType.isCountrySupported(countryIso3Code)) DocumentAvailability.AVAILABLE else DocumentAvailability.NOT_AVAILABLE

}

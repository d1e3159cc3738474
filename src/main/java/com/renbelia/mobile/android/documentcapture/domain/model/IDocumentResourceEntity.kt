package com.renbelia.mobile.android.documentcapture.domain.model

import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentRequirementEntity

/**
 * Document resource entity.
 *
 */
interface IDocumentResourceEntity {
    /**
     * Need consent.
     */
    val consentRequired: Boolean

    /**
     * Resource identifier.
     */
    val resourceId: String

    /**
     * Country ISO3 code. (Only ISO3)
     */
    val countryIso3Code: String

    /**
     * Document type.
     */
    val documentType: DocumentRequirementEntity.DocumentTypeEntity

    /**
     * Number of pages.
     */
    val numPages: Int?
}

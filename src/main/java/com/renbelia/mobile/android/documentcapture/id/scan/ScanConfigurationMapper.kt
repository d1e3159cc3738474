/*
 * Turns an IdDocumentResourceEntity into the view data that configures the ID scan screen. map
 * converts the document type twice: once through the injected DocumentTypeEntityToViewDataMapper
 * for display, and once through mapDocumentType to a DocumentTypeScan. Every page config shares
 * that DocumentTypeScan's label and aspect ratio. Each resource page becomes one
 * DocumentScanDetailedPageConfig, and the theme comes from the injected
 * DocumentCaptureConfiguration.
 */
package com.renbelia.mobile.android.documentcapture.id.scan

import com.renbelia.mobile.android.documentcapture.id.entity.IdDocumentResourceEntity
import com.renbelia.mobile.android.documentcapture.id.model.DocumentAvailability
import com.renbelia.mobile.android.documentcapture.id.view.scan.IdScanConfigurationViewData
import com.renbelia.mobile.android.documentscan.core.domain.model.DocumentScanDetailedPageConfig
import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotisdkcore.core.view.DocumentCaptureConfiguration
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentRequirementEntity
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view.DocumentTypeEntityToViewDataMapper

class ScanConfigurationMapper(
    private val documentTypeEntityToViewDataMapper: DocumentTypeEntityToViewDataMapper,
    private val featureConfiguration: DocumentCaptureConfiguration
) : Mapper<IdDocumentResourceEntity, IdScanConfigurationViewData> {

    /**
     * Inside with(from), bare names such as resourceId, pages, isRequired() and availability()
     * resolve to the entity's members, not the mapper's.
     */
    override fun map(from: IdDocumentResourceEntity): IdScanConfigurationViewData =
        with(from) {
            val documentTypeViewData = documentTypeEntityToViewDataMapper.map(documentType)
            // Computed once before the page loop, so every page gets the same title and
            // overlayAspectRatio. The subtitle, image id and mandatory flag come from each page
            // itself.
            val docScanDocumentTypeEntity = mapDocumentType(documentTypeEntity = documentType)
            // Page numbers are zero-based list positions, so a three-page document yields pages 0,
            // 1 and 2 in the entity's order. Guided instructions and photo fallback are on for
            // every page, and animationTimeoutMs is fixed at 20000, i.e. 20 seconds. isAvailable
            // is true only for DocumentAvailability.AVAILABLE; any other availability gives false.
            IdScanConfigurationViewData(
                resourceId = resourceId,
                countryCode = countryIso3Code,
                documentType = documentTypeViewData,
                documentConfig = pages.mapIndexed { index, documentPageResource ->
                    DocumentScanDetailedPageConfig(
                        title = docScanDocumentTypeEntity.label(),
                        subtitle = documentPageResource.label(),
                        pageNumber = index,
                        displayImageSrc = documentPageResource.pageId(),
                        guidedPhotoInstructionsEnabled = true,
                        photoFallbackEnabled = true,
                        animationTimeoutMs = 20000L,
                        isMandatoryPage = documentPageResource.isRequired(),
                        overlayAspectRatio = docScanDocumentTypeEntity.aspectRatio()
                    )
                },
                themeResId = featureConfiguration.uiFeatureConfiguration.themeResId,
                isMandatory = isRequired(),
                isAvailable = availability() == DocumentAvailability.AVAILABLE
            )
        }

    /**
     * Map to the scanner document type entity
     */
    fun mapDocumentType(
        documentTypeEntity: DocumentRequirementEntity.DocumentTypeEntity
    ): DocumentTypeScan =
        when (documentTypeEntity) {
            // Maps each listed entity value to the scanner value of the same name, with one
            // exception below. Because the when has an else branch, any entity value not listed
            // here, including values later added to the enum, becomes UNDEFINED without a compile
            // error.
            DocumentRequirementEntity.DocumentTypeEntity.PASSPORT -> DocumentTypeScan.PASSPORT
            DocumentRequirementEntity.DocumentTypeEntity.DRIVING_LICENCE -> DocumentTypeScan.DRIVING_LICENCE
            DocumentRequirementEntity.DocumentTypeEntity.NATIONAL_ID -> DocumentTypeScan.NATIONAL_ID
            DocumentRequirementEntity.DocumentTypeEntity.STATE_ID -> DocumentTypeScan.STATE_ID
            DocumentRequirementEntity.DocumentTypeEntity.MYKAD -> DocumentTypeScan.MYKAD
            DocumentRequirementEntity.DocumentTypeEntity.AADHAAR -> DocumentTypeScan.AADHAAR
            DocumentRequirementEntity.DocumentTypeEntity.PAN -> DocumentTypeScan.PAN
            // The only pair whose names differ: SSS_ID_CARD becomes SSS_ID.
            DocumentRequirementEntity.DocumentTypeEntity.SSS_ID_CARD -> DocumentTypeScan.SSS_ID
            DocumentRequirementEntity.DocumentTypeEntity.POSTAL_ID -> DocumentTypeScan.POSTAL_ID
            DocumentRequirementEntity.DocumentTypeEntity.RESIDENCE_PERMIT -> DocumentTypeScan.RESIDENCE_PERMIT
            DocumentRequirementEntity.DocumentTypeEntity.PROFESSIONAL_ID -> DocumentTypeScan.PROFESSIONAL_ID
            DocumentRequirementEntity.DocumentTypeEntity.VOTER_ID -> DocumentTypeScan.VOTER_ID
            DocumentRequirementEntity.DocumentTypeEntity.HEALTH_CARD_QUEBEC -> DocumentTypeScan.HEALTH_CARD_QUEBEC
            DocumentRequirementEntity.DocumentTypeEntity.NEXUS_CARD -> DocumentTypeScan.NEXUS_CARD
            DocumentRequirementEntity.DocumentTypeEntity.PHILSYS_ID -> DocumentTypeScan.PHILSYS_ID
            DocumentRequirementEntity.DocumentTypeEntity.UMID -> DocumentTypeScan.UMID
            DocumentRequirementEntity.DocumentTypeEntity.YOUNG_SCOT_CARD -> DocumentTypeScan.YOUNG_SCOT_CARD
            DocumentRequirementEntity.DocumentTypeEntity.INDIAN_STATUS_CARD -> DocumentTypeScan.INDIAN_STATUS_CARD
            DocumentRequirementEntity.DocumentTypeEntity.CITIZEN_CARD -> DocumentTypeScan.CITIZEN_CARD
            DocumentRequirementEntity.DocumentTypeEntity.POST_OFFICE_PASS_CARD -> DocumentTypeScan.POST_OFFICE_PASS_CARD
            DocumentRequirementEntity.DocumentTypeEntity.HEALTH_CARD -> DocumentTypeScan.HEALTH_CARD
            DocumentRequirementEntity.DocumentTypeEntity.WORK_PERMIT -> DocumentTypeScan.WORK_PERMIT
            else -> DocumentTypeScan.UNDEFINED
        }
}

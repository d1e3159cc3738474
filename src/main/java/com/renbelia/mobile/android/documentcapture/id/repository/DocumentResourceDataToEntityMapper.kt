package com.renbelia.mobile.android.documentcapture.id.repository

import com.renbelia.mobile.android.documentcapture.id.entity.IdDocumentResourceEntity
import com.renbelia.mobile.android.documentcapture.id.entity.NfcCountrySupport
import com.renbelia.mobile.android.documentcapture.id.extraction.DocumentResourceData
import com.renbelia.mobile.android.documentcapture.id.extraction.NfcScanMode
import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data.DocumentTypeDataToEntityMapper

/**
 * The resource the backend created, as the capture uses it: its chip is read only for its own
 * country when the backend asks for it, and its text is extracted when the requirement asks.
 */
internal class DocumentResourceDataToEntityMapper(
    private val documentTypeDataToEntityMapper: DocumentTypeDataToEntityMapper
) : Mapper<DocumentResourceData, IdDocumentResourceEntity> {

    override fun map(from: DocumentResourceData): IdDocumentResourceEntity = IdDocumentResourceEntity(
        resourceId = from.id,
        documentType = documentTypeDataToEntityMapper.map(from.documentType),
        countryIso3Code = from.countryIso3Code,
        consentRequired = from.consentRequired,
        nfcConfigType = NfcCountrySupport(if (from.nfcScanMode == NfcScanMode.YES) setOf(from.countryIso3Code) else emptySet()),
        pages = from.pages.orEmpty(),
        ocrRequired = from.isTextDataExtractionRequired
    )
}

/*
 * Turns DocumentResourceData into the DocumentResource model. The document type goes through the
 * injected mapper, and the two document filters, id and enabled are copied unchanged. The NFC scan
 * mode becomes a DocumentAvailability value. Each scan configuration's settings are flattened into
 * one ScanConfiguration, keeping the list's order and size, so an empty input list gives an empty
 * list.
 */
package com.renbelia.mobile.android.documentcapture.id.data2

import com.renbelia.mobile.android.documentcapture.id.extraction.DocumentResourceData
import com.renbelia.mobile.android.documentcapture.id.extraction.NfcScanMode
import com.renbelia.mobile.android.documentcapture.id.model.DocumentAvailability
import com.renbelia.mobile.android.documentcapture.id.model.DocumentResource
import com.renbelia.mobile.android.documentcapture.id.model.ScanConfiguration
import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data.DocumentTypeDataToEntityMapper

internal class DocumentRequirementMapper(val documentTypeDataToEntityMapper: DocumentTypeDataToEntityMapper) :
    Mapper<DocumentResourceData, DocumentResource> {

    override fun map(from: DocumentResourceData): DocumentResource = DocumentResource(
        id = from.id,
        documentTypeEntity = documentTypeDataToEntityMapper.map(from.documentType),
        defaultDocumentFilter = from.defaultDocumentFilter,
        nfcDocumentFilter = from.nfcDocumentFilter,
        documentAvailability = when (from.nfcScanMode) {
            NfcScanMode.UNKNOWN -> DocumentAvailability.UNKNOWN
            NfcScanMode.YES -> DocumentAvailability.AVAILABLE
            NfcScanMode.NO -> DocumentAvailability.NOT_AVAILABLE
        },
        scanConfiguration = from.scanConfigurations.map { scanConfiguration ->
            ScanConfiguration(
                scanAbilityLevel = scanConfiguration.settings.scanAbilityLevel,
                openSdkEnabled = scanConfiguration.settings.openSdkEnabled,
                blurDetectionEnabled = scanConfiguration.settings.blurDetectionEnabled,
                textDataCheckEnabled = scanConfiguration.settings.textDataCheckEnabled
            )
        },
        enabled = from.enabled
    )
}

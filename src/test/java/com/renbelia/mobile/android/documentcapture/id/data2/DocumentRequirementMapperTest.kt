/*
 * Checks that the requirement mapper turns one backend document resource into a requirement
 * entity, field by field. A single builder makes a GBR passport resource in which only the chip
 * scan mode varies. Each test compares the mapped entity against fixed values, and the
 * availability test can tie its outcome to that mode alone.
 */
package com.renbelia.mobile.android.documentcapture.id.data2

import com.renbelia.mobile.android.documentcapture.id.extraction.DocumentResourceData
import com.renbelia.mobile.android.documentcapture.id.extraction.NfcScanMode
import com.renbelia.mobile.android.documentcapture.id.extraction.ScanConfigurationData
import com.renbelia.mobile.android.documentcapture.id.extraction.ScanSettingsData
import com.renbelia.mobile.android.documentcapture.id.model.DocumentAvailability
import com.renbelia.mobile.android.documentcapture.id.model.ScanConfiguration
import com.renbelia.mobile.android.yotisdkcore.core.data.model.DocumentType
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data.DocumentTypeDataToEntityMapper
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentRequirementEntity
import org.junit.Assert.assertEquals
import org.junit.Test

class DocumentRequirementMapperTest {

    /**
     * The document type mapper is passed in so that the resource's PASSPORT data type can come out
     * as the entity's PASSPORT type.
     */
    private val mapper = DocumentRequirementMapper(DocumentTypeDataToEntityMapper())

    private fun resource(nfcScanMode: NfcScanMode) = DocumentResourceData(
        id = "resource-1",
        countryIso3Code = "GBR",
        documentType = DocumentType.PASSPORT,
        defaultDocumentFilter = null,
        nfcDocumentFilter = mapOf("type" to "ORTHOGONAL_RESTRICTIONS"),
        nfcScanMode = nfcScanMode,
        scanConfigurations = listOf(
            ScanConfigurationData(ScanSettingsData("HIGH", true, false, true)),
            ScanConfigurationData(ScanSettingsData(null, false, true, false))
        ),
        enabled = true
    )

    @Test
    fun requirementKeepsItsScanConfigurationsInOrderAndTypesTheDocument() {
        val mapped = mapper.map(resource(NfcScanMode.YES))

        assertEquals("resource-1", mapped.id)
        assertEquals(DocumentRequirementEntity.DocumentTypeEntity.PASSPORT, mapped.documentTypeEntity)
        assertEquals(mapOf("type" to "ORTHOGONAL_RESTRICTIONS"), mapped.nfcDocumentFilter)
        // Each ScanSettingsData maps to a ScanConfiguration with its four values in the same
        // positions, including a null first value, and the list keeps the resource's order.
        assertEquals(
            listOf(ScanConfiguration("HIGH", true, false, true), ScanConfiguration(null, false, true, false)),
            mapped.scanConfiguration
        )
        assertEquals(true, mapped.enabled)
    }

    @Test
    fun chipScanModeDecidesTheDocumentAvailability() {
        // One case per mode: YES gives AVAILABLE, NO gives NOT_AVAILABLE, and UNKNOWN stays
        // UNKNOWN.
        assertEquals(DocumentAvailability.AVAILABLE, mapper.map(resource(NfcScanMode.YES)).documentAvailability)
        assertEquals(DocumentAvailability.NOT_AVAILABLE, mapper.map(resource(NfcScanMode.NO)).documentAvailability)
        assertEquals(DocumentAvailability.UNKNOWN, mapper.map(resource(NfcScanMode.UNKNOWN)).documentAvailability)
    }
}

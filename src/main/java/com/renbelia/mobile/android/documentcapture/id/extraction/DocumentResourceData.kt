package com.renbelia.mobile.android.documentcapture.id.extraction

import com.renbelia.mobile.android.yotisdkcore.core.data.model.DocumentType

/**
 * A document resource as the backend created it for the chosen country and document type; kept as
 * JSON by the local data source until the capture ends.
 */
data class DocumentResourceData(
    val id: String,
    val countryIso3Code: String,
    val documentType: DocumentType,
    val defaultDocumentFilter: Map<String, Any>?,
    val nfcDocumentFilter: Map<String, Any>?,
    val nfcScanMode: NfcScanMode,
    val scanConfigurations: List<ScanConfigurationData>,
    val enabled: Boolean,
    val pages: List<Page>? = null,
    val consentRequired: Boolean = false
) {
    /** Whether the requirement asks for the document's text data to be extracted. */
    var isTextDataExtractionRequired: Boolean = false
        private set

    fun setDocumentTextDataExtraction(required: Boolean) {
        isTextDataExtractionRequired = required
    }
}

/*
 * Turns a finished scan's view data, together with the scan configuration, into the
 * ScanDocumentEntity the later steps consume. The work runs on computationContext. The resource
 * info and chip flag come from the configuration, and the pages come from the capture results.
 */
package com.renbelia.mobile.android.documentcapture.id.ui

import com.renbelia.mobile.android.documentcapture.domain.model.DocumentPageEntity
import com.renbelia.mobile.android.documentcapture.domain.model.DocumentResourceInfoEntity
import com.renbelia.mobile.android.documentcapture.id.entity.ScanDocumentEntity
import com.renbelia.mobile.android.documentcapture.id.view.scan.DocumentScanResultViewData
import com.renbelia.mobile.android.documentcapture.id.view.scan.IdScanConfigurationViewData
import com.renbelia.mobile.android.documentcapture.view.selection.DocumentTypeViewDataToEntityMapper
import com.renbelia.mobile.android.documentscan.core.domain.model.DocumentCaptureResult
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * The scanned document as the capture's next steps take it: the resource it was scanned for, one
 * page per captured page (its image and the frames kept of it), and whether its chip can be read.
 */
class IdDocumentScanResultViewDataToEntityMapper(
    private val documentTypeMapper: DocumentTypeViewDataToEntityMapper,
    private val computationContext: CoroutineContext
) {
    /**
     * withContext moves the mapping onto computationContext and resumes the caller on its own
     * context with the entity.
     */
    suspend fun map(scanConfiguration: IdScanConfigurationViewData, from: DocumentScanResultViewData): ScanDocumentEntity =
        withContext(computationContext) {
            // Results of any other type are dropped. filterIsInstance keeps their order, so pages
            // follow capture order.
            val captures = from.scanResults.filterIsInstance<DocumentCaptureResult>()
            // A capture with null media gives no page, so three captures with one missing media
            // yield two pages. Each page uses the cropped image, else the main image, else an
            // empty path. Text extraction and chip data start unset, and hasNfcChip is taken from
            // the configuration.
            ScanDocumentEntity(
                resourceInfo = DocumentResourceInfoEntity(
                    scanConfiguration.resourceId, documentTypeMapper.map(scanConfiguration.documentType), scanConfiguration.countryCode
                ),
                pages = captures.mapNotNull { capture ->
                    capture.media?.let { DocumentPageEntity(it.croppedDocumentImage ?: it.mainImage.orEmpty(), it.holograms) }
                },
                ocrRequired = false,
                hasNfcChip = scanConfiguration.isAvailable,
                _ocrDocumentFields = null,
                chipData = null
            )
        }
}

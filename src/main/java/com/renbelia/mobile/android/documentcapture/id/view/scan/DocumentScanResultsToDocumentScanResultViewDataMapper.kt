package com.renbelia.mobile.android.documentcapture.id.view.scan

import com.renbelia.mobile.android.documentscan.core.domain.model.DocumentCaptureResult
import com.renbelia.mobile.android.yotidocs.common.Mapper

/**
 * The pages a scan captured, in page order, as the screens after the scan take them.
 */
class DocumentScanResultsToDocumentScanResultViewDataMapper : Mapper<List<DocumentCaptureResult>, DocumentScanResultViewData> {
    override fun map(from: List<DocumentCaptureResult>): DocumentScanResultViewData = DocumentScanResultViewData(from)
}

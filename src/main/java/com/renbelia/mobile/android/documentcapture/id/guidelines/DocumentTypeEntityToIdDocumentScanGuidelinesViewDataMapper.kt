package com.renbelia.mobile.android.documentcapture.id.guidelines

import com.renbelia.mobile.android.commonui.MediaResource
import com.renbelia.mobile.android.documentcapture.id.R
import com.renbelia.mobile.android.documentcapture.id.scan.DocumentTypeScan
import com.renbelia.mobile.android.documentcapture.id.view.guidelines.IdDocumentScanGuidelinesViewData
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentRequirementEntity.DocumentTypeEntity

/** The scan guidelines of a document type. */
internal interface IdDocumentScanGuidelinesViewDataMapper {
    fun map(documentType: DocumentTypeEntity): IdDocumentScanGuidelinesViewData
}

/**
 * The guidelines show the scan's title of the type (as the scanner frames it), the passport's or
 * a card's picture, and the hint to keep the whole document in the frame for cards, whose edges
 * the scanner finds (a passport's page is framed by its open booklet).
 */
internal class DocumentTypeEntityToIdDocumentScanGuidelinesViewDataMapper : IdDocumentScanGuidelinesViewDataMapper {

    override fun map(documentType: DocumentTypeEntity): IdDocumentScanGuidelinesViewData {
        val scanType = DocumentTypeScan.values().firstOrNull { it.name == documentType.name } ?: DocumentTypeScan.UNDEFINED
        val isPassport = scanType == DocumentTypeScan.PASSPORT
        return IdDocumentScanGuidelinesViewData(
            titleResId = scanType.label(),
            mediaResource = MediaResource(
                if (isPassport) R.drawable.yds_ic_passport else R.drawable.yds_ic_document,
                MediaResource.MediaType.IMAGE
            ),
            showDocumentInFrameGuidance = !isPassport
        )
    }
}

/*
 * Declares how the ID flow obtains an IScanDocument. Its single method takes the detailed scan
 * config, the ID view config, an Int scanLayout and the image format. Being internal, only this
 * module can implement it.
 */
package com.renbelia.mobile.android.documentcapture.id.scan

import com.renbelia.mobile.android.documentcapture.id.view.scan.IdScanConfigurationViewData
import com.renbelia.mobile.android.documentscan.core.domain.model.DocumentScanDetailedConfig
import com.renbelia.mobile.android.documentscan.core.domain.model.result.MetaData
import com.renbelia.mobile.android.documentscan.core.ui.IScanDocument

internal interface ScanDocumentFactory {
    fun createScanDocument(
        scanConfig: DocumentScanDetailedConfig,
        viewConfig: IdScanConfigurationViewData,
        scanLayout: Int,
        imageFormat: MetaData.ImageFormat
    ): IScanDocument
}

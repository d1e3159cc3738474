/*
 * Implements ScanDocumentFactory by passing all four arguments, unchanged and in the same order,
 * to SimpleCameraFragment.newInstance, and returns that result as the IScanDocument.
 */
package com.renbelia.mobile.android.documentcapture.id.scan

import com.renbelia.mobile.android.documentcapture.id.view.scan.IdScanConfigurationViewData
import com.renbelia.mobile.android.documentscan.core.domain.model.DocumentScanDetailedConfig
import com.renbelia.mobile.android.documentscan.core.domain.model.result.MetaData
import com.renbelia.mobile.android.documentscan.core.ui.IScanDocument
import com.renbelia.mobile.android.documentscan.manual.ui.camera.SimpleCameraFragment

/**
 * Holds no fields, so every call depends only on its arguments.
 */
internal class SimpleCameraScanDocumentFactory : ScanDocumentFactory {
    override fun createScanDocument(
        scanConfig: DocumentScanDetailedConfig,
        viewConfig: IdScanConfigurationViewData,
        scanLayout: Int,
        imageFormat: MetaData.ImageFormat
    ): IScanDocument =
        SimpleCameraFragment.newInstance(
            scanConfig,
            viewConfig,
            scanLayout,
            imageFormat
        )
}

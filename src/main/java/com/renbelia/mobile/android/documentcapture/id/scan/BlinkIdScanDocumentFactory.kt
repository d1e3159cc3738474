/*
 * Implements ScanDocumentFactory by delegating to the wrapper and supplying the licence held since
 * construction, so callers never handle it. Every scan document from one factory shares that
 * licence.
 */
package com.renbelia.mobile.android.documentcapture.id.scan

import com.renbelia.mobile.android.documentcapture.id.view.scan.IScanFragmentFactoryWrapper
import com.renbelia.mobile.android.documentcapture.id.view.scan.IdScanConfigurationViewData
import com.renbelia.mobile.android.documentscan.core.domain.model.DocumentScanDetailedConfig
import com.renbelia.mobile.android.documentscan.core.domain.model.result.MetaData
import com.renbelia.mobile.android.documentscan.core.ui.IScanDocument
import com.renbelia.mobile.android.documentscan.model.BlinkIDLicense

/**
 * Scan documents of the licensed scan engine, each given the engine's [licence].
 */
internal class BlinkIdScanDocumentFactory(
    private val scanFragmentFactoryWrapper: IScanFragmentFactoryWrapper,
    private val licence: BlinkIDLicense
) : ScanDocumentFactory {
    /**
     * The caller's arguments pass through unchanged, and the licence is inserted third in the
     * wrapper's parameter list.
     */
    override fun createScanDocument(
        scanConfig: DocumentScanDetailedConfig,
        viewConfig: IdScanConfigurationViewData,
        scanLayout: Int,
        imageFormat: MetaData.ImageFormat
    ): IScanDocument = scanFragmentFactoryWrapper.create(scanConfig, viewConfig, licence, scanLayout, imageFormat)
}

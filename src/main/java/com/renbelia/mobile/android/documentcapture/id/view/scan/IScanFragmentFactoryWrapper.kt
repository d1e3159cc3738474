/*
 * One factory call turns the engine's detailed scan configuration, the resource's view
 * configuration, a licence, a layout id and an image format into an IScanDocument.
 */
package com.renbelia.mobile.android.documentcapture.id.view.scan

import com.renbelia.mobile.android.documentscan.core.domain.model.DocumentScanDetailedConfig
import com.renbelia.mobile.android.documentscan.core.domain.model.result.MetaData
import com.renbelia.mobile.android.documentscan.core.ui.IScanDocument
import com.renbelia.mobile.android.documentscan.model.BlinkIDLicense

/**
 * Builds the scan screen of the licensed scan engine.
 */
internal interface IScanFragmentFactoryWrapper {
    /**
     * scanLayout is a bare Int with no resource annotation, so nothing here checks that it names a
     * layout.
     */
    fun create(
        scanConfig: DocumentScanDetailedConfig,
        viewConfig: IdScanConfigurationViewData,
        blinkIdLicence: BlinkIDLicense,
        scanLayout: Int,
        imageFormat: MetaData.ImageFormat
    ): IScanDocument
}

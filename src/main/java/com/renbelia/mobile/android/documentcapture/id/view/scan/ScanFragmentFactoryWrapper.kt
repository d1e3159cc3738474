/*
 * Wraps the static ScanFragmentFactory lookup behind the IScanFragmentFactoryWrapper interface, so
 * callers get an IScanDocument through an interface instance rather than the static call.
 */
package com.renbelia.mobile.android.documentcapture.id.view.scan

import com.renbelia.mobile.android.documentscan.core.domain.model.result.MetaData.ImageFormat
import com.renbelia.mobile.android.documentscan.model.BlinkIDLicense
import com.renbelia.mobile.android.documentscan.core.domain.model.DocumentScanDetailedConfig
import com.renbelia.mobile.android.documentscan.core.ui.IScanDocument
import com.renbelia.mobile.android.documentscan.ui.ScanFragmentFactory

/**
 * Holds no state, so each create call stands alone.
 */
internal class ScanFragmentFactoryWrapper : IScanFragmentFactoryWrapper {

    /**
     * Passes all five arguments unchanged and in the same order to
     * ScanFragmentFactory.getScanFragmentInstance, and returns its result as is.
     */
    override fun create(
        scanConfig: DocumentScanDetailedConfig,
        viewConfig: IdScanConfigurationViewData,
        blinkIdLicence: BlinkIDLicense,
        scanLayout: Int,
        imageFormat: ImageFormat
    ): IScanDocument =
        ScanFragmentFactory.getScanFragmentInstance(scanConfig, viewConfig, blinkIdLicence, scanLayout, imageFormat)

}

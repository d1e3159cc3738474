/*
 * Hands back the scan screen as an IScanDocument. It takes the key out of BlinkIDLicense and
 * passes every other argument unchanged to BlinkIdScanFragment.newInstance.
 */
package com.renbelia.mobile.android.documentscan.ui

import com.renbelia.mobile.android.documentscan.core.domain.model.DocumentScanDetailedConfig
import com.renbelia.mobile.android.documentscan.core.domain.model.result.MetaData
import com.renbelia.mobile.android.documentscan.core.ui.IScanDocument
import com.renbelia.mobile.android.documentscan.model.BlinkIDLicense
import java.io.Serializable

/**
 * Builds the scan screen of the licensed scan engine for a document.
 */
object ScanFragmentFactory {

    /**
     * Lets Java callers write ScanFragmentFactory.getScanFragmentInstance without going through
     * INSTANCE.
     */
    @JvmStatic
    fun getScanFragmentInstance(
        scanConfig: DocumentScanDetailedConfig,
        viewConfig: Serializable?,
        blinkIdLicence: BlinkIDLicense,
        scanLayout: Int,
        imageFormat: MetaData.ImageFormat
    ): IScanDocument =
        BlinkIdScanFragment.newInstance(scanConfig, viewConfig, blinkIdLicence.licenseKey, scanLayout, imageFormat)
}

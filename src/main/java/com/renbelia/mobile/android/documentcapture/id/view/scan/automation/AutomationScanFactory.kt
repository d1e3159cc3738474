/*
 * Hands out a scan screen for automation runs, built only from the scan configuration; the view
 * configuration, layout and image format are accepted but not used.
 */
package com.renbelia.mobile.android.documentcapture.id.view.scan.automation

import com.renbelia.mobile.android.documentcapture.id.scan.ScanDocumentFactory
import com.renbelia.mobile.android.documentcapture.id.view.scan.IdScanConfigurationViewData
import com.renbelia.mobile.android.documentscan.core.domain.model.DocumentScanDetailedConfig
import com.renbelia.mobile.android.documentscan.core.domain.model.result.MetaData
import com.renbelia.mobile.android.documentscan.core.ui.IScanDocument

class AutomationScanFactory : ScanDocumentFactory {
    override fun createScanDocument(scanConfig: DocumentScanDetailedConfig,
                                    viewConfig: IdScanConfigurationViewData,
                                    scanLayout: Int,
                                    imageFormat: MetaData.ImageFormat): IScanDocument {
        // Changing viewConfig, scanLayout or imageFormat has no effect on the fragment returned
        // here.
        return AutomationScanFragment.newInstance(scanConfig)
    }
}

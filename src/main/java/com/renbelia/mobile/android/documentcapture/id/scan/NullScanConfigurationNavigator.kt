/*
 * Implements CaptureSaver.Factory for IdScanConfigurationViewData; create ignores its argument and
 * returns null, so callers must handle the nullable result.
 */
package com.renbelia.mobile.android.documentcapture.id.scan

import com.renbelia.mobile.android.documentcapture.id.domain2.CaptureSaver
import com.renbelia.mobile.android.documentcapture.id.view.scan.IdScanConfigurationViewData

/**
 * Provides no [CaptureSaver] for any scan configuration.
 */
class NullScanConfigurationNavigator : CaptureSaver.Factory<IdScanConfigurationViewData> {
    override fun create(scanConfiguration: IdScanConfigurationViewData): CaptureSaver? = null

}

/*
 * Models the four outcomes the verify screen can move to. Upload carries the scan result and
 * CaptureNfc carries the BAC credential. CaptureDocument and Cancel hold no data.
 */
package com.renbelia.mobile.android.documentcapture.id.view.verify

import com.renbelia.mobile.android.documentcapture.id.view.scan.DocumentScanResultViewData
import com.renbelia.mobile.android.mrtd.domain.model.BacCredential

internal sealed class ScreenState {

    data class Upload(
        val documentScanResultViewData: DocumentScanResultViewData
    ) : ScreenState()

    data class CaptureNfc(
        val bacCredential: BacCredential
    ) : ScreenState()

    /**
     * These are singletons, so compare them with is or ==.
     */
    object CaptureDocument : ScreenState()

    object Cancel : ScreenState()
}

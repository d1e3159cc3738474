/*
 * Builds a ScanViewStateHolder from null, a fixed key string and a lambda. When invoked, the
 * lambda returns the given view model's savedStateHandle.
 */
package com.renbelia.mobile.android.commonui

import com.renbelia.mobile.android.documentcapture.id.view.scan.DocumentScanViewModel

object ScanViewStateFactory {
    @JvmStatic
    fun createScanViewStateHolder(documentScanViewModel: DocumentScanViewModel): ScanViewStateHolder {
        return ScanViewStateHolder(
            null,
            "SCAN_VIEW_STATE_KEY"
        ) { documentScanViewModel.savedStateHandle }
    }
}

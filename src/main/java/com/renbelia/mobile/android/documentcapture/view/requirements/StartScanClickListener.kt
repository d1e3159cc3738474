/*
 * A click starts the scan; if the fragment says camera permission is needed, the view model asks
 * for it before creating the resource.
 */
package com.renbelia.mobile.android.documentcapture.view.requirements

import android.view.View
import com.renbelia.mobile.android.documentcapture.view.DocumentViewEvent

internal class StartScanClickListener(val fragment: DocumentRequirementsFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.viewModel.handleViewEvent(
            DocumentViewEvent.StartScan(
                fragment.isCameraPermissionNeeded()
            )
        )
    }
}

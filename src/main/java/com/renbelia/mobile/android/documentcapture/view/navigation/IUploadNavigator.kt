package com.renbelia.mobile.android.documentcapture.view.navigation

/**
 * Where the screens after a document's upload lead: back to the capture's first screen, or back
 * to the scan of the document.
 */
interface IUploadNavigator {
    fun navigateBackToFirstScreen()

    fun navigateBackToScan()
}

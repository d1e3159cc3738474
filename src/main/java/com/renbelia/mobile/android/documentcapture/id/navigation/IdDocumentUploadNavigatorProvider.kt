package com.renbelia.mobile.android.documentcapture.id.navigation

import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.renbelia.mobile.android.documentcapture.id.R
import com.renbelia.mobile.android.documentcapture.view.navigation.IUploadNavigator
import com.renbelia.mobile.android.documentcapture.view.navigation.IUploadNavigatorProvider
import com.renbelia.mobile.android.documentcapture.view.upload.IDocumentViewData

/**
 * The ID document capture's navigator after an upload: the first screen is its graph's start
 * destination; the scan is opened anew, in place of the one the upload came from.
 */
class IdDocumentUploadNavigatorProvider : IUploadNavigatorProvider<IDocumentViewData> {

    override fun getNavigator(navController: NavController): IUploadNavigator = object : IUploadNavigator {
        override fun navigateBackToFirstScreen() {
            navController.popBackStack(navController.graph.startDestinationId, false)
        }

        override fun navigateBackToScan() {
            navController.navigate(
                R.id.id_scan_fragment, null,
                NavOptions.Builder().setPopUpTo(R.id.id_scan_fragment, inclusive = true).build()
            )
        }
    }
}

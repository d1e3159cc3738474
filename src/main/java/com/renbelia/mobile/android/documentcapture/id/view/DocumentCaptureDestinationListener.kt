/*
 * Sets the host activity's system bars each time the navigation destination changes. The
 * id_scan_fragment destination turns translucent bars off, and every other destination turns them
 * on. Only destination.id is read; the controller and arguments are ignored.
 */
package com.renbelia.mobile.android.documentcapture.id.view

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.renbelia.mobile.android.documentcapture.id.R

class DocumentCaptureDestinationListener(private val activity: IdDocumentCaptureActivity) :
    NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        when (destination.id) {
            R.id.id_scan_fragment -> activity.disableTranslucentSystemBars()

            else -> {
                activity.enableTranslucentSystemBars()
            }
        }
    }
}

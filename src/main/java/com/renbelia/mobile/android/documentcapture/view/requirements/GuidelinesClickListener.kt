/*
 * A click asks the fragment's view model for the scanning guidelines, which first creates the
 * document's resource.
 */
package com.renbelia.mobile.android.documentcapture.view.requirements

import android.view.View

internal class GuidelinesClickListener(private val fragment: DocumentRequirementsFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.viewModel.handleViewEvent(
            DocumentRequirementsViewEvent.SeeScanningGuidelines
        )
    }
}

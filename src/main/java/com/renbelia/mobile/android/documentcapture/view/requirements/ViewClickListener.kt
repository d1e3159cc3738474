/*
 * A click reports the wrong document, which the view model turns into navigating back.
 */
package com.renbelia.mobile.android.documentcapture.view.requirements

import android.view.View

internal class ViewClickListener(val fragment: DocumentRequirementsFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.viewModel.handleViewEvent(DocumentRequirementsViewEvent.IncorrectDocument)
    }
}

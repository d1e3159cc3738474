/*
 * Forwards a click on the page review's secondary button to the fragment's presenter.
 */
package com.renbelia.mobile.android.documentcapture.id.view.scan

import android.view.View

/** Secondary button click */
internal class PageReviewSecondaryClickListener(
        private val fragment: DocumentPageReviewFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.presenter.secondaryClick()
    }
}

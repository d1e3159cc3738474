/*
 * Supplies the argument-free navigation action that leads from the upload screen to its error
 * screen.
 */
package com.renbelia.mobile.android.documentcapture.view.upload

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.renbelia.mobile.android.documentcapture.R

class DocumentUploadFragmentDirections {
    companion object {
        fun actionToDocumentUploadErrorFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_to_documentUploadErrorFragment)
    }

}

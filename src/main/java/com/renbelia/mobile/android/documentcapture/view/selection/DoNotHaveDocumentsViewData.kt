/*
 * Picks the string resource for the "don't have documents" label. It is either given directly or
 * chosen from the screen type and its document list, and the result stays Parcelable.
 */
package com.renbelia.mobile.android.documentcapture.view.selection

import android.os.Parcelable
import androidx.annotation.StringRes
import com.renbelia.mobile.android.documentcapture.R
import com.renbelia.mobile.android.documentcapture.view.DocumentScreen
import kotlinx.parcelize.Parcelize

@Parcelize
data class DoNotHaveDocumentsViewData(@StringRes val labelId: Int) : Parcelable {
    constructor(
        screen: DocumentScreen,
        documents: List<DocumentViewData>
    ) : this(
        when (screen) {
            DocumentScreen.DOCUMENT_SELECTION -> {
                // Two or more documents choose the plural wording; one or zero documents choose
                // the singular one.
                if (documents.size > 1) {
                    R.string.yds_document_selection_dont_have_any_documents
                } else {
                    R.string.yds_document_selection_dont_have_document
                }
            }
            DocumentScreen.DOCUMENT_EDUCATIONAL -> R.string.ios_android_yds_document_education_dont_own_one
        }
    )
}

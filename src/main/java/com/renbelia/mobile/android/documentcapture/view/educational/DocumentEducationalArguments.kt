package com.renbelia.mobile.android.documentcapture.view.educational

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.StringRes
import com.renbelia.mobile.android.documentcapture.view.selection.CaptureObjectiveTypeViewData
import com.renbelia.mobile.android.documentcapture.view.selection.DocumentViewData
import kotlinx.parcelize.Parcelize

/**
 * The document chosen on the selection, its country and the requirement's objective: what the
 * educational page is opened with.
 */
@Parcelize
data class DocumentEducationalArguments(
    val documentViewData: DocumentViewData,
    val countryIso3Code: String,
    val objective: CaptureObjectiveTypeViewData,
) : Parcelable {

    /** The document's name as it reads inside a sentence, for its country: a string resource id. */
    @get:StringRes
    val documentName: Int
        get() = documentViewData.documentType.getDocumentName(countryIso3Code).lowercaseName

    fun toBundle(): Bundle = Bundle().apply { putParcelable(KEY_ARGUMENTS, this@DocumentEducationalArguments) }

    companion object {
        private const val KEY_ARGUMENTS = "KEY_DOCUMENT_EDUCATIONAL_ARGUMENTS"

        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): DocumentEducationalArguments? = bundle.getParcelable(KEY_ARGUMENTS)
    }
}

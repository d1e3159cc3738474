/*
 * Holds the chosen document, its country ISO3 code and capture objective as a Parcelable value
 * that the requirements mapper turns into view data.
 */
package com.renbelia.mobile.android.documentcapture.view.requirements

import android.os.Parcelable
import androidx.annotation.StringRes
import com.renbelia.mobile.android.documentcapture.view.selection.CaptureObjectiveTypeViewData
import com.renbelia.mobile.android.documentcapture.view.selection.DocumentViewData
import kotlinx.parcelize.Parcelize

@Parcelize
data class DocumentRequirementsArguments(
    val documentViewData: DocumentViewData,
    val countryIso3Code: String,
    val objective: CaptureObjectiveTypeViewData,
) : Parcelable {
    @get:StringRes
    val documentName: Int
        get() = documentViewData.documentType.getDocumentName(countryIso3Code).lowercaseName
}

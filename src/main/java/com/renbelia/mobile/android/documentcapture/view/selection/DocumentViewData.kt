package com.renbelia.mobile.android.documentcapture.view.selection

import android.os.Parcelable
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view.DocumentTypeViewData
import kotlinx.parcelize.Parcelize

/**
 * A document the user may pick for a country, with what its content must satisfy.
 */
@Parcelize
data class DocumentViewData(
    val documentType: DocumentTypeViewData,
    val requirements: Set<DocumentContentRequirementViewData> = setOf()
) : Parcelable {

    /** The document's issue-date requirement, if its content has one. */
    val dateFromRequirement: DocumentContentRequirementViewData.DateRequirementViewData?
        get() = requirements.filterIsInstance<DocumentContentRequirementViewData.DateRequirementViewData>().firstOrNull()
}

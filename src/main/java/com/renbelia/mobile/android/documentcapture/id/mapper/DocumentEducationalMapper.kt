/*
 * Builds the view data for the educational page of one document from its arguments. It chooses
 * between a plain header and a header that adds the country's demonym, and it adds an issue-date
 * line only when the document carries a date requirement. The same single document is offered as
 * the fallback for the "do not have documents" option. The country's ISO 3 code drives both the
 * document-name lookup and the demonym lookup.
 */
package com.renbelia.mobile.android.documentcapture.id.mapper

import app.locale2.DemonymProvider
import com.renbelia.mobile.android.common.ui.widgets.CompoundTextResource
import com.renbelia.mobile.android.documentcapture.id.R
import com.renbelia.mobile.android.documentcapture.view.DocumentScreen
import com.renbelia.mobile.android.documentcapture.view.educational.DocumentEducationalArguments
import com.renbelia.mobile.android.documentcapture.view.educational.DocumentEducationalArgumentsToViewDataMapper
import com.renbelia.mobile.android.documentcapture.view.educational.DocumentEducationalViewData
import com.renbelia.mobile.android.documentcapture.view.selection.DoNotHaveDocumentsViewData
import compat.CompatUtils

/**
 * Maps viewData pieces for the educational page
 */
internal class DocumentEducationalMapper(
    private val demonymProvider: DemonymProvider
) : DocumentEducationalArgumentsToViewDataMapper {

    override fun map(from: DocumentEducationalArguments): DocumentEducationalViewData {
        // The resolved name is only consulted for its implicitNationality flag, while the header
        // text itself comes from from.documentName.
        val documentName =
            from.documentViewData.documentType.getDocumentName(from.countryIso3Code)

        // A null result forces the plain header below, even when the document name does not imply
        // a nationality.
        val demonymData = demonymProvider.getDemonym(from.countryIso3Code)
        val documentHeader =
            if (documentName.implicitNationality || demonymData == null) {
                CompoundTextResource(
                    idResource = R.string.yds_document_education_header,
                    args = CompatUtils.singletonListOf(
                        CompoundTextResource.StringResId(from.documentName)
                    )
                )
            } else {
                CompoundTextResource(
                    idResource = R.string.yds_document_education_demonym_header,
                    args = listOf(
                        demonymData.demonym,
                        CompoundTextResource.StringResId(from.documentName)
                    )
                )
            }

        // Null when the document has no date requirement, so the page then shows no issue-date
        // line.
        val issueDateHeader =
            from.documentViewData.dateFromRequirement
                ?.let {
                    CompoundTextResource(
                        idResource = R.string.yds_document_issue_date_single_document_description,
                        args = CompatUtils.singletonListOf(it.date)
                    )
                }

        // otherDocuments lists only the current document, tagged with the educational screen.
        return DocumentEducationalViewData(
            header = documentHeader,
            issueDateHeader = issueDateHeader,
            document = from.documentViewData,
            objective = from.objective,
            otherDocuments = DoNotHaveDocumentsViewData(
                DocumentScreen.DOCUMENT_EDUCATIONAL,
                CompatUtils.singletonListOf(from.documentViewData)
            )
        )
    }

}

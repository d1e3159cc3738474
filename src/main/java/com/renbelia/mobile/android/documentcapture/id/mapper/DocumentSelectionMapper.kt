/*
 * Builds the view data for the document selection page from a document requirement. Countries are
 * mapped first, and the preselected country is then looked up in that mapped list. That country's
 * documents feed the "do not have documents" option, and a header, the mapped objective and a
 * fixed "country isn't listed" option complete the result.
 */
package com.renbelia.mobile.android.documentcapture.id.mapper

import com.renbelia.mobile.android.common.ui.widgets.CompoundTextResource
import com.renbelia.mobile.android.common.ui.widgets.StringTransformation
import com.renbelia.mobile.android.documentcapture.id.R
import com.renbelia.mobile.android.documentcapture.view.DocumentScreen
import com.renbelia.mobile.android.documentcapture.view.selection.CaptureObjectiveTypeEntityToViewDataMapper
import com.renbelia.mobile.android.documentcapture.view.selection.CountryEntityToViewDataMapper
import com.renbelia.mobile.android.documentcapture.view.selection.CountryNotListedViewData
import com.renbelia.mobile.android.documentcapture.view.selection.DoNotHaveDocumentsViewData
import com.renbelia.mobile.android.documentcapture.view.selection.DocumentSelectionViewData
import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentRequirementEntity

/**
 * Maps viewData pieces for the listing page
 */
internal class DocumentSelectionMapper(
    private val countryEntityToViewDataMapper: CountryEntityToViewDataMapper,
    private val objectiveTypeEntityToViewDataMapper: CaptureObjectiveTypeEntityToViewDataMapper
) : Mapper<DocumentRequirementEntity, DocumentSelectionViewData> {

    override fun map(from: DocumentRequirementEntity): DocumentSelectionViewData {

        // The preselected country below is searched only in this mapped list, so a preselected
        // country missing from from.countries yields null.
        val countries = countryEntityToViewDataMapper.mapList(from.countries)
        // A fixed option built from a string resource alone, independent of the requirement.
        val countryNotListedOption = CountryNotListedViewData(
                idResource = R.string.yds_country_selection_option_country_isnt_listed
        )

        // If pre-selected, find that country in the list of available countries (from.countries)
        val preselectedCountry = countries.firstOrNull { it.iso3Code == from.preselectedCountry?.iso3Code }

        // A header with no format arguments and no string transformation.
        val header = CompoundTextResource(
            idResource = R.string.yds_document_selection_header,
            args = emptyList(),
            transformation = StringTransformation.NONE
        )

        val objectiveType = objectiveTypeEntityToViewDataMapper.map(from.objective)

        // With no matched preselected country the option gets an empty document list; otherwise it
        // lists every document of that country.
        val otherDocuments = DoNotHaveDocumentsViewData(
            DocumentScreen.DOCUMENT_SELECTION,
            preselectedCountry?.documents ?: emptyList()
        )

        return DocumentSelectionViewData(
            header = header,
            objectiveType = objectiveType,
            preselectedCountry = preselectedCountry,
            countries = countries,
            countryNotListedOption = countryNotListedOption,
            otherDocuments = otherDocuments
        )
    }

}

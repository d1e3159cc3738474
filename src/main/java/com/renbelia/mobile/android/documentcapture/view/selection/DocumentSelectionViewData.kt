package com.renbelia.mobile.android.documentcapture.view.selection

import com.renbelia.mobile.android.common.ui.widgets.CompoundTextResource

/**
 * What the document selection shows: its header, the requirement's objective, the country chosen
 * beforehand (null when none, or when it is not one of [countries]), the countries to choose from,
 * the "country not listed" option and the "do not have the documents" option.
 */
data class DocumentSelectionViewData(
    val header: CompoundTextResource,
    val objectiveType: CaptureObjectiveTypeViewData,
    val preselectedCountry: CountryViewData?,
    val countries: List<CountryViewData>,
    val countryNotListedOption: CountryNotListedViewData,
    val otherDocuments: DoNotHaveDocumentsViewData
)

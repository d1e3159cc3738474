/*
 * Navigation requests raised from document selection: one opens the educational step for a chosen
 * document, country code and objective; the other opens country selection with its list and
 * optional not-listed and preselected options.
 */
package com.renbelia.mobile.android.documentcapture.view.selection

import com.renbelia.mobile.android.documentcapture.view.DocumentNavigationEvent

internal sealed class DocumentSelectionNavigationEvent : DocumentNavigationEvent.AbstractDocumentNavigationEvent() {

    data class NavigateToDocumentEducational(
        val viewData: DocumentViewData,
        val countryIso3Code: String,
        val objective: CaptureObjectiveTypeViewData
    ) : DocumentSelectionNavigationEvent()

    data class NavigateToCountrySelection(
        val countries: List<CountryViewData>,
        val countryNotListedOption: CountryNotListedViewData?,
        val selectedCountryOption: CountrySelectionOptionViewData?
    ) : DocumentSelectionNavigationEvent()

}

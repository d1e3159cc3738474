/*
 * Models the three states the country selection screen can show: the full list with optional
 * not-listed and selected options, a filtered search list, or an empty search result.
 */
package com.renbelia.mobile.android.documentcapture.view.selection

sealed class CountrySelectionViewState {

    data class ShowCountrySelection(
        val countries: List<CountryViewData>,
        val countryNotListedOption: CountryNotListedViewData?,
        val selectedCountryOption: CountrySelectionOptionViewData?
    ) : CountrySelectionViewState()

    data class ShowCountrySearch(
        val countries: List<CountryViewData>,
        val selectedCountryOption: CountrySelectionOptionViewData?
    ) : CountrySelectionViewState()

    object ShowNoSearchResults : CountrySelectionViewState()

}

/*
 * User actions sent to the view model: picking a country along with the current query, typing a
 * search, confirming.
 */
package com.renbelia.mobile.android.documentcapture.view.selection

sealed class CountrySelectionViewEvent {

    data class CountrySelected(
        val country: CountrySelectionOptionViewData,
        val query: String

    ) : CountrySelectionViewEvent()

    data class SearchCountry(val query: String) : CountrySelectionViewEvent()

    object CountryConfirmed : CountrySelectionViewEvent()
}

package com.renbelia.mobile.android.documentcapture.view.selection

/**
 * What the user does on the document selection.
 */
internal sealed class DocumentSelectionViewEvent {

    object ChangeCountry : DocumentSelectionViewEvent()

    object CountryNotListed : DocumentSelectionViewEvent()

    data class CountrySelected(val selectedCountry: CountrySelectionOptionViewData) : DocumentSelectionViewEvent()
}

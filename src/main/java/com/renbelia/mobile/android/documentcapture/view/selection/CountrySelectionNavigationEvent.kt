/*
 * Navigation event sent when the user confirms a country, carrying that choice back to the caller.
 */
package com.renbelia.mobile.android.documentcapture.view.selection

import com.renbelia.mobile.android.commons.navigation.NavigationEvent

sealed class CountrySelectionNavigationEvent : NavigationEvent {

    data class NavigateBackWithResult(val countryConfirmedResult: CountrySelectionOptionViewData) : CountrySelectionNavigationEvent()
}

/*
 * Alphabetical list view for countries. setCountries hands the whole list to the parent's
 * setItems, which owns how the items are shown.
 */
package com.renbelia.mobile.android.common.ui.components.country

import com.renbelia.mobile.android.common.ui.widgets.alphabeticalPicker.AlphabeticalListView

class CountryPickerView protected constructor() : AlphabeticalListView(null, null, 0), CountrySource {
    fun setCountries(countryList: List<Country>) {
        super.setItems(countryList)
    }
}

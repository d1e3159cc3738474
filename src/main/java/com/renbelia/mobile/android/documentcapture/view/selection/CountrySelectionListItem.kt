/*
 * Wraps a country option with its display text so it can be listed in the alphabetical picker.
 */
package com.renbelia.mobile.android.documentcapture.view.selection

import com.renbelia.mobile.android.common.ui.widgets.alphabeticalPicker.AlphabeticalPickerItem

data class CountrySelectionListItem(
    private val _mainText: String,
    val option: CountrySelectionOptionViewData

) : AlphabeticalPickerItem() {

    override val mainText: String
        get() = _mainText
}

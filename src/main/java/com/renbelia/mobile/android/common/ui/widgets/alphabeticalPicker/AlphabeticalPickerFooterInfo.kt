/*
 * Pairs a footer section title with the items listed under it.
 */
package com.renbelia.mobile.android.common.ui.widgets.alphabeticalPicker

data class AlphabeticalPickerFooterInfo(val title: String, val items: List<AlphabeticalPickerModel>)

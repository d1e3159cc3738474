package com.renbelia.mobile.android.common.ui.widgets.alphabeticalPicker

/**
 * Null index map or footer list becomes empty; items places main rows before footer rows.
 */
internal data class AlphabeticalPickerData(
    val mainItems: List<AlphabeticalPickerModel>,
    private val _indexMap: Map<String, Int>? = mapOf(),
    private val _footerItems: List<AlphabeticalPickerModel>? = listOf()
) {
    val indexMap: Map<String, Int> = _indexMap ?: mapOf()
    val footerItems: List<AlphabeticalPickerModel> = _footerItems ?: listOf()
    val items: List<AlphabeticalPickerModel> = mainItems + footerItems
}

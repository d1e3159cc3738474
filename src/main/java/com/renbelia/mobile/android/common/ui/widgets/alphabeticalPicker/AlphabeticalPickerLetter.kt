/*
 * A section header row holding one letter; two headers are equal when compareTo finds their texts
 * equal, ignoring case and diacritics.
 */
package com.renbelia.mobile.android.common.ui.widgets.alphabeticalPicker

internal class AlphabeticalPickerLetter(private val letter: String) : AlphabeticalPickerModel() {

    override fun getMainText() = letter

    override fun isSection() = true

    override fun equals(other: Any?): Boolean = (other as? AlphabeticalPickerLetter)?.let { compareTo(it) } == 0

}

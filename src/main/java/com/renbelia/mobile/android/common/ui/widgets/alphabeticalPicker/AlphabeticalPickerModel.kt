/*
 * Base type for picker rows; subclasses supply the main text, and ordering compares that text
 * after normalizing, stripping combining diacritical marks and ignoring case.
 */
package com.renbelia.mobile.android.common.ui.widgets.alphabeticalPicker

import com.renbelia.mobile.android.common.ui.widgets.utils.normalize

import java.util.regex.Pattern

/**
 * Removing these runs makes a letter stored as a base letter plus a combining mark, such as e
 * followed by U+0301, compare like the bare e.
 */
private val diacriticsPattern: Pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+")

abstract class AlphabeticalPickerModel : Comparable<AlphabeticalPickerModel> {

    abstract fun getMainText(): String

    open fun getSubText(): String? = null

    open fun isSection() = false

    /**
     * [Comparable] interface implementation method.
     * It will be used to sort/order the list.
     */
    override fun compareTo(other: AlphabeticalPickerModel): Int {
        val normalizedStr = getMainText().normalize()
        val normalizedOther = other.getMainText().normalize()
        val strWithoutDiacritics = diacriticsPattern.matcher(normalizedStr).replaceAll("")
        val otherWithoutDiacritics = diacriticsPattern.matcher(normalizedOther).replaceAll("")
        return strWithoutDiacritics.compareTo(otherWithoutDiacritics, ignoreCase = true)
    }
}

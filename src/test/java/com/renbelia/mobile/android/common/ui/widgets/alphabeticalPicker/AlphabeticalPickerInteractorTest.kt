/*
 * Feeds AlphabeticalPickerInteractorImpl plain items and blocks on its result. It checks the
 * letter headers, the accent-insensitive order and the index map of letter to row that it builds.
 */
package com.renbelia.mobile.android.common.ui.widgets.alphabeticalPicker

import org.junit.Assert.assertEquals
import org.junit.Test

class AlphabeticalPickerInteractorTest {

    /**
     * A minimal picker model whose main text is the given string.
     */
    private class Item(private val text: String) : AlphabeticalPickerModel() {
        override fun getMainText() = text
    }

    @Test
    fun itemsAreSortedIgnoringAccentsAndGroupedUnderTheirBaseLetter() {
        val data = AlphabeticalPickerInteractorImpl()
            .processPickerItems(true, listOf(Item("Egypt"), Item("Åland"), Item("Éire"), Item("Albania")), null)
            .blockingGet()

        // Å and É sort as A and E, and a header row for each base letter comes before its items.
        assertEquals(
            listOf("A", "Åland", "Albania", "E", "Egypt", "Éire"),
            data.mainItems.map { it.getMainText() }
        )
        // Index values are row positions: A heads row 0, and E row 3, after Åland and Albania.
        assertEquals(mapOf("A" to 0, "E" to 3), data.indexMap)
    }

    @Test
    fun footerRowsFollowTheMainRowsAsTheIndexSays() {
        val footer = AlphabeticalPickerFooterInfo("Other", listOf(Item("Not listed")))
        val data = AlphabeticalPickerInteractorImpl()
            .processPickerItems(true, listOf(Item("Benin"), Item("Angola")), footer)
            .blockingGet()

        assertEquals(
            listOf("A", "Angola", "B", "Benin", "Other", "Not listed"),
            data.items.map { it.getMainText() }
        )
        // The footer title joins the index under its first letter: A 0, Angola 1, B 2, Benin 3, so
        // O is at 4.
        assertEquals(mapOf("A" to 0, "B" to 2, "O" to 4), data.indexMap)
    }
}

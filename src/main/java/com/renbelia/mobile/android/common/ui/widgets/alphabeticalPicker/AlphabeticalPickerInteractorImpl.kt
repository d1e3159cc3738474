/*
 * Sorts and sections picker items lazily inside a Single, so the work runs only when something
 * subscribes. Items are copied and sorted by their compareTo. With index letters on, a letter row
 * goes before each run of items that share a normalized first character, and an index map records
 * the first row of each letter. An optional footer then gets its own titled section whose index
 * entry points just past the main rows.
 */
package com.renbelia.mobile.android.common.ui.widgets.alphabeticalPicker

import com.renbelia.mobile.android.common.ui.widgets.utils.normalize

import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleFromCallable

import java.util.concurrent.Callable

internal class AlphabeticalPickerInteractorImpl : AlphabeticalPickerInteractor {

    override fun processPickerItems(shouldShowIndexLetter: Boolean,
                                    items: List<AlphabeticalPickerModel>,
                                    footerInfo: AlphabeticalPickerFooterInfo?): Single<AlphabeticalPickerData> {
        return SingleFromCallable(Callable {
            val alphaBetically = items.toMutableList().apply {
                // The sort is stable, so items that compareTo treats as equal keep their input
                // order.
                if (size > 1) sort()
            }

            if (shouldShowIndexLetter) {
                buildPickerData(alphaBetically, footerInfo)
            } else {
                // Without index letters there are no header rows and the index map stays empty;
                // footer items follow the main items with no title row.
                AlphabeticalPickerData(mainItems = alphaBetically, _footerItems = footerInfo?.items)
            }
        })
    }

    private fun buildPickerData(orderedItems: List<AlphabeticalPickerModel>,
                                footerInfo: AlphabeticalPickerFooterInfo?): AlphabeticalPickerData {
        // For sorted items apple, avocado, banana, the result is A, apple, avocado, B, banana, and
        // the index map gets positions 0 and 3.
        val listWithHeaders = insertSectionHeaders(orderedItems)
        val indexes = buildIndexMap(listWithHeaders)
        val footerItems = footerInfo?.let {
            val footerTitle = it.title.normalize()
            mutableListOf<AlphabeticalPickerModel>().apply {
                add(AlphabeticalPickerLetter(footerTitle))
                addAll(it.items)
                // The footer header sits at this position in items, which is mainItems followed by
                // footerItems; a footer letter that matches a main section replaces that section's
                // entry.
                indexes[footerTitle.substring(0, 1)] = listWithHeaders.size
            }
        }

        return AlphabeticalPickerData(
            mainItems = listWithHeaders,
            _indexMap = indexes,
            _footerItems = footerItems
        )
    }

    private fun buildIndexMap(items: List<AlphabeticalPickerModel>): MutableMap<String, Int> {
        val indexMap = linkedMapOf<String, Int>()
        items.forEachIndexed { index: Int, item: AlphabeticalPickerModel ->
            val firstLetter = item.getMainText().normalize().substring(0, 1)
            // Headers come before their items, so each letter keeps the position of its header
            // row.
            if (indexMap[firstLetter] == null) indexMap[firstLetter] = index
        }
        return indexMap
    }

    private fun insertSectionHeaders(items: List<AlphabeticalPickerModel>): MutableList<AlphabeticalPickerModel> {
        val itemsWithHeaders: MutableList<AlphabeticalPickerModel> = mutableListOf()
        // The NUL sentinel differs from ordinary first characters, so the first item always opens
        // a section.
        var lastSection = '\u0000'
        for (item in items) {
            val normalizedItemText = item.getMainText().normalize()
            // Normalized text must not be empty; indexing an empty string throws
            // StringIndexOutOfBoundsException.
            val firstCharacter = normalizedItemText[0]
            if (firstCharacter != lastSection) {
                itemsWithHeaders.add(AlphabeticalPickerLetter(firstCharacter.toString()))
                lastSection = firstCharacter
            }
            itemsWithHeaders.add(item)
        }
        return itemsWithHeaders
    }
}

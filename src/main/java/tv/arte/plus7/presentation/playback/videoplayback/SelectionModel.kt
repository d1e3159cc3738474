package tv.arte.plus7.presentation.playback.videoplayback

import java.io.Serializable
import java.util.NoSuchElementException

/**
 * Models a selection in a given list of items.
 */
class SelectionModel<T: Serializable>(
    private val items: List<T>,
    initiallySelectedItem: T
) : Serializable {

    val isCollectionEmpty = items.isEmpty()
    val isSingleSelection = items.size == 1

    /**
     * If the initial item is missing this is -1 and selectedItem throws. With duplicates the first
     * match wins.
     */
    var selectedIndex: Int = items.indexOf(initiallySelectedItem)
        private set

    /**
     * Throws on an empty list.
     */
    val selectedItem: T
        get() = items[selectedIndex]

    /**
     * Returns a copy of the items.
     */
    fun getItems(): List<T> = items.toList()

    /**
     * Updates the current selection.
     *
     * @param item to select
     */
    fun setSelectedItem(item: T) {
        // Rejects unknown items so the index never becomes -1 here.
        if (!items.contains(item)) throw NoSuchElementException("item is not in list!")
        selectedIndex = items.indexOf(item)
    }

    companion object {
        private const val serialVersionUID = -4429622243562835123L
    }
}

package zone

/**
 * A zone of teasers as the player's slider shows it: the selected item refreshes the watch
 * progress it shows and tells its row to redraw.
 */
class SearchZone(val items: List<Item>) {

    interface Item {
        /** Reads the stored watch position of an on-demand program again. */
        fun refreshProgress()

        /** Computes how far a live program on air has run. */
        fun refreshLiveProgress()

        /** Tells the row showing the item to redraw it. */
        fun notifyChanged()
    }
}

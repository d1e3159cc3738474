package tv.arte.plus7.mobile.presentation.base.composebase.appelements

/**
 * Slot of an app bar item. Items are ordered by [value], so LAST_ITEM always comes after the
 * primary items.
 */
enum class ToolbarPosition(val value: Int) {
    PRIMARY(0),
    LAST_ITEM(Int.MAX_VALUE)
}

package tv.arte.plus7.mobile.presentation.shorts.components

import playlistmenu.PlaylistMenu

/**
 * Content type lookup for the playlist items; every item has the same (null) type.
 */
private class PlaylistItemKey(
    private val items: List<PlaylistMenu.Item>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Out-of-range indexes still throw, even though the result is always null.
        items[index]
        return null
    }
}

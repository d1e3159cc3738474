package bottombar

/** A tapped item of the compose bottom bar, by its menu item id. */
data class BottomBarItem(val itemId: Int)

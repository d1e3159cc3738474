package menu

import tv.arte.plus7.leanback.browse.MenuItem

/**
 * The entries of the TV main menu, in row order. The menu rows start with the logo entry; the
 * secondary menu beside them lists the same entries without it.
 */
class MenuItemsProvider {

    fun getMenuItems(withLogo: Boolean): List<MenuItem> =
        MenuItem.values().filter { withLogo || it != MenuItem.ARTE_LOGO }
}

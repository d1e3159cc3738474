package menu

import androidx.leanback.widget.HeaderItem
import tv.arte.plus7.leanback.browse.MenuItem

/**
 * Header of the logo row of the main menu: it has the entry's id and no label.
 */
class ArteLogoItem(val menuItem: MenuItem) : HeaderItem(menuItem.id, "")

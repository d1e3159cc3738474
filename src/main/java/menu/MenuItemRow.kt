package menu

import android.content.res.Resources
import androidx.leanback.widget.HeaderItem
import tv.arte.plus7.leanback.browse.MenuItem

/**
 * Header of one page row of the main menu: the entry's id with its label.
 */
class MenuItemRow(val menuItem: MenuItem, resources: Resources) :
    HeaderItem(menuItem.id, resources.getString(menuItem.labelRes))

package menu

import tabs.TabAction
import tv.arte.plus7.R

/** Maps a bottom-bar menu item to the action of its tab. */
object TabActionMapper {
    /** Unknown ids fall back to the home tab's action. */
    @JvmStatic
    fun fromMenuItemId(itemId: Int): TabAction = when (itemId) {
        R.id.navSMC_tabbar -> TabAction.Shorts
        R.id.navSearch_tabbar -> TabAction.MainMenu
        R.id.navLoop_tabbar -> TabAction.Settings
        R.id.navMyVideos_tabbar -> TabAction.Search
        else -> TabAction.SearchResults
    }
}

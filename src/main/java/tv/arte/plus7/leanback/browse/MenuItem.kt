/*
 * Lists the main menu entries, each with a numeric id, a label string and an icon. MainFragment's
 * factory picks an entry by comparing a row's header id with this id, and fromNavigationPath maps
 * navigation paths onto the entry whose page shows them.
 */
package tv.arte.plus7.leanback.browse

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import tv.arte.plus7.R
import tv.arte.plus7.core.ui.navigation.NavigationPath

/**
 * Ids run from 0 to 8 with no repeats; the factory takes the first match, so a duplicate id would
 * hide the later entry.
 */
enum class MenuItem(val id: Long, @StringRes val labelRes: Int, @DrawableRes val iconRes: Int) {
    /**
     * The logo has -1 as its label, meaning no string resource; it has no page of its own in the
     * factory.
     */
    ARTE_LOGO(0, -1, R.drawable.menu_item_arte_logo_vertical),
    SEARCH(1, R.string.menu__search_title, R.drawable.menu_item_search),
    HOME(2, R.string.menu__home_title, R.drawable.menu_item_home),
    CONCERT(3, R.string.menu__concert_title, R.drawable.menu_item_concert),
    CATEGORIES(4, R.string.menu__categories_title, R.drawable.menu_item_categories),
    LIVE(5, R.string.menu__live_title, R.drawable.menu_item_live),
    GUIDE(6, R.string.menu__guide_title, R.drawable.menu_item_guide),
    MY_ARTE(7, R.string.menu__my_arte_title, R.drawable.menu_item_my_arte),
    SETTINGS(8, R.string.menu__settings_title, R.drawable.menu_item_settings);

    companion object {
        /**
         * The menu entry that shows [path]; paths of no entry of their own open on HOME.
         */
        fun fromNavigationPath(path: NavigationPath): MenuItem = when (path) {
            NavigationPath.SEARCH -> SEARCH
            NavigationPath.CONCERT, NavigationPath.ARTE_CONCERT, NavigationPath.ARTE_CONCERT_MODERN,
            NavigationPath.ARTE_CONCERT_CLASSIC -> CONCERT
            NavigationPath.CATEGORY, NavigationPath.SUBCATEGORY -> CATEGORIES
            NavigationPath.LIVE -> LIVE
            NavigationPath.GUIDE, NavigationPath.TV_GUIDE -> GUIDE
            // Several account-related paths share one entry; for example, HISTORY gives MY_ARTE,
            // which the factory opens as MyVideosFragmentTv.
            NavigationPath.CLUB, NavigationPath.FAVORITES, NavigationPath.HISTORY, NavigationPath.DOWNLOADS,
            NavigationPath.PROFILE -> MY_ARTE
            NavigationPath.SETTINGS -> SETTINGS
            else -> HOME
        }
    }
}

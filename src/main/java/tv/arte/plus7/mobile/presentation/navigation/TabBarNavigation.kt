package tv.arte.plus7.mobile.presentation.navigation

import androidx.annotation.IdRes
import androidx.annotation.StringRes
import tv.arte.plus7.R

/**
 * The tabs of the phone app's bottom bar: title, menu item id, position in the standard bar and in
 * the Europe bar (which has no TV tab; -1 means the tab is missing there), and the name the tab is
 * reported under.
 */
enum class TabBarNavigation(
    @StringRes val titleStringRes: Int,
    @IdRes val itemId: Int,
    val index: Int,
    val alternativeIndex: Int,
    val deepLinkName: String,
) {
    HIGHLIGHTS(R.string.highlights__tab_title, R.id.navHome_tabbar, 0, 0, "home"),
    SHORTS(R.string.shorts__tab_title, R.id.navSMC_tabbar, 1, 1, "shorts"),
    SEARCH(R.string.search__tab_title, R.id.navSearch_tabbar, 2, 2, "search"),
    TV(R.string.tvguide__tab_title, R.id.navLoop_tabbar, 3, -1, "tv_guide"),
    MY_VIDEOS(R.string.myvideos__tab_title, R.id.navMyVideos_tabbar, 4, 3, "my_videos"),
    NONE(R.string.general__dialog_ok, 0, -1, -1, "");
}

/*
 * Handles a tap on a bottom bar item. The item id is mapped to a TabAction and the owning fragment
 * is told through onTabAction. Then, if the fragment's activity is an ArteActivity with a
 * navigator, the matching screen is opened.
 */
package tv.arte.plus7.mobile.presentation.base

import android.view.MenuItem
import com.google.android.material.navigation.NavigationBarView
import menu.TabActionMapper
import tabs.TabAction
import app.navigation.ActivityNavigator
import tv.arte.plus7.mobile.presentation.navigation.TabBarNavigation

class BottomNavItemSelectedListener(private val fragment: BaseBottomBarFragment) :
    NavigationBarView.OnItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        with(fragment) {
            val tabAction = TabActionMapper.fromMenuItemId(item.itemId)
            onTabAction(tabAction)
            ((activity as? ArteActivity)?.navigator)?.let { navigator ->
                when (tabAction) {
                    is TabAction.MainMenu -> navigator.openMainMenu()
                    is TabAction.SearchResults -> navigator.openSearchResults()
                    is TabAction.Search -> navigator.openSearch()
                    // Tapping the TV tab while on it goes to today's programme.
                    is TabAction.Settings -> navigator.openSettings(TabBarNavigation.TV == currentNavigation())
                    is TabAction.Shorts -> ActivityNavigator.openShortsSimple(navigator, null, false)
                }
            }
        }
        // Returning true lets the bar show the tapped item as selected, even when no navigator was
        // found.
        return true
    }
}

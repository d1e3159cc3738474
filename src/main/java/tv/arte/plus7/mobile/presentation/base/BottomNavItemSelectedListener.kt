package tv.arte.plus7.mobile.presentation.base

import android.view.MenuItem
import com.google.android.material.navigation.NavigationBarView
import menu.TabActionMapper
import tabs.TabAction
import tv.arte.plus7.mobile.presentation.navigation.TabBarNavigation

class BottomNavItemSelectedListener(private val fragment: BaseBottomBarFragment) :
    NavigationBarView.OnItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        with(fragment) {
            // The same menu item id maps to different tab actions depending on whether the
            // standard menu preference is set.
            val tabAction = TabActionMapper.fromMenuItemId(item.itemId, preferenceFactory.getAppPreferences().isStandardMenu())
            // Subclasses are notified before navigation, even when the activity is not an
            // ArteActivity.
            onTabAction(tabAction)
            ((activity as? ArteActivity)?.navigator)?.let { navigator ->
                when (tabAction) {
                    is TabAction.MainMenu -> navigator.openMainMenu(
                        openFromTv = TabBarNavigation.TV == currentNavigation()
                    )
                    is TabAction.SearchResults -> navigator.openSearchResultsDefaults(
                        openFromTv = currentNavigation() == TabBarNavigation.HIGHLIGHTS
                    )
                    is TabAction.Search -> navigator.openSearch()
                    is TabAction.Settings -> navigator.openSettings()
                    is TabAction.Shorts -> navigator.openShortsSimple()
                }
            }
        }
        // Always true, so the tapped item is displayed as selected.
        return true
    }
}

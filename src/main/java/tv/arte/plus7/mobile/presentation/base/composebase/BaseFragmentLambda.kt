/*
 * A callable adapter that dispatches on kind to one of three handlers, casting target and param to
 * the types each handler needs. For bottom bar selection, it maps the chosen item to a TabAction
 * and reports that action to the fragment. It then opens the matching screen through the
 * fragment's ActivityNavigator and tells the fragment a tab was navigated. Picking the tab already
 * shown only reports a reselection. The other kinds copy param straight into a state holder, and a
 * target or param of the wrong type fails at its cast.
 */
package tv.arte.plus7.mobile.presentation.base.composebase

import androidx.compose.runtime.MutableState
import bottombar.BottomBarItem
import logging.AppLogger
import app.navigation.ActivityNavigator
import menu.TabActionMapper
import tabs.TabAction
import tv.arte.plus7.R
import tv.arte.plus7.mobile.presentation.navigation.TabBarNavigation
import tv.arte.plus7.mobile.presentation.preferences.videodebug.VideoDebugViewModel

/**
 * Kind selects both the handler and the target's expected type. 0 handles bottom bar selection on
 * a BaseComposeFragment, 2 sets the video URL text on a VideoDebugViewModel, and any other kind
 * writes a nullable Boolean into a MutableState. Kind 1 (a teaser list update of the home list's
 * older adapter) stands apart in its own file.
 */
class BaseFragmentLambda(
    private val target: Any?,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(
        param: Any?,
    ) {
        when (this.kind) {
            0 -> {
                val itemId: Int = (param as BottomBarItem).itemId
                val fragment = this.target as BaseComposeFragment
                val showBottomNavigationMenuAction: TabAction
                // Comparing with the fragment's own bottomBarId separates a switch to another tab
                // from a tap on the tab already shown.
                if (itemId != fragment.bottomBarId) {
                    showBottomNavigationMenuAction = TabActionMapper.fromMenuItemId(itemId)
                    // The action reaches the fragment before any navigation starts.
                    fragment.onPlaybackEvent(showBottomNavigationMenuAction)
                    // This maps the current tab's bottomBarId, not the selected item, and
                    // requireNotNull throws if the fragment has none; an unknown id is logged and
                    // becomes NONE.
                    val tabbarNavItem: TabBarNavigation = when (requireNotNull(fragment.bottomBarId).toInt()) {
                        R.id.navHome_tabbar -> TabBarNavigation.HIGHLIGHTS
                        R.id.navSMC_tabbar -> TabBarNavigation.SHORTS
                        R.id.navSearch_tabbar -> TabBarNavigation.SEARCH
                        R.id.navLoop_tabbar -> TabBarNavigation.TV
                        R.id.navMyVideos_tabbar -> TabBarNavigation.MY_VIDEOS
                        else -> {
                            AppLogger.logError(IllegalStateException("Cannot Resolve Menu ID for Tabbar Item"))
                            TabBarNavigation.NONE
                        }
                    }
                    val activityNavigator: ActivityNavigator? = fragment.activityNavigator
                    when (showBottomNavigationMenuAction) {
                        is TabAction.SearchResults -> {
                            // A null navigator skips the screen change, but onTabNavigated below
                            // still runs.
                            if (activityNavigator != null) {
                                activityNavigator.openSearchResults()
                            }
                        }

                        is TabAction.MainMenu -> {
                            if (activityNavigator != null) {
                                activityNavigator.openMainMenu()
                            }
                        }

                        is TabAction.Settings -> {
                            if (activityNavigator != null) {
                                // Only Settings reads tabbarNavItem: from the navLoop_tabbar tab
                                // it maps to TV and passes true, from any other tab false.
                                activityNavigator.openSettings(tabbarNavItem == TabBarNavigation.TV)
                            }
                        }

                        is TabAction.Search -> {
                            if (activityNavigator != null) {
                                activityNavigator.openSearch()
                            }
                        }

                        is TabAction.Shorts -> {
                            if (activityNavigator != null) {
                                ActivityNavigator.openShortsSimple(activityNavigator, null, false)
                            }
                        }
                    }
                    // Runs after every switch to another tab, whichever action was chosen.
                    fragment.onTabNavigated()
                } else {
                    fragment.onTabReselected()
                }
            }

            2 -> {
                // param must be a String, which currentUrlState receives unchanged.
                val text = param as String
                (this.target as VideoDebugViewModel).currentUrlState.value = text
            }

            else -> {
                // A null param is stored as null; any value that is not a Boolean fails the cast.
                val value = param as Boolean?
                @Suppress("UNCHECKED_CAST")
                (this.target as MutableState<Boolean?>).value = value
            }
        }
    }
}

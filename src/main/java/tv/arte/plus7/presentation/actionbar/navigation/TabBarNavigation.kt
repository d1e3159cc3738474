/*
 * Gives each tab a title resource and two indexes; positionEurope numbers only HIGHLIGHTS, CONCERT
 * and SEARCH, from 0 to 2, and is -1 for the rest.
 */
package tv.arte.plus7.presentation.actionbar.navigation

import androidx.annotation.StringRes
import tv.arte.plus7.R

enum class TabBarNavigation(@StringRes val stringResourceId: Int, val position: Int, val positionEurope: Int) {
  HIGHLIGHTS(R.string.highlights__tab_title, 0, 0),
  CONCERT(R.string.concert__tab_title, 1, 1),
  TV_GUIDE(R.string.tvguide__tab_title, 2, -1),
  LIVE(R.string.live__tab_title, 3, -1),
  SEARCH(R.string.search__tab_title, 4, 2),
  NONE(R.string.general__dialog_ok, -1, -1)
}

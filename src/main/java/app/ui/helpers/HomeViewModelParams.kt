/*
 * Carries the home view model, an enabled switch and the build values, plus refresh and load state
 * that callers update.
 */
package app.ui.helpers

import app.settings2.BuildConfigValues
import tv.arte.plus7.mobile.presentation.home.HomeViewModelMobile

class HomeViewModelParams(val homeViewModel: HomeViewModelMobile,
                          val enabled: Boolean,
                          val buildConfigValues: BuildConfigValues) {
    var lastRefreshTime: Long = 0
    var lastLoadTime: Long = 0
    var isRefreshing: Boolean = false
}

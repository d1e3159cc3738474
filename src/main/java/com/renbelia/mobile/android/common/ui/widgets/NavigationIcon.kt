package com.renbelia.mobile.android.common.ui.widgets

import androidx.annotation.DrawableRes

/** The icon of a screen's app bar, leading back or closing the flow. */
enum class NavigationIcon(@DrawableRes val iconRes: Int) {
    BACK_BLUE(R.drawable.yds_ic_navigation_back_blue),
    CLOSE(R.drawable.yds_ic_close)
}

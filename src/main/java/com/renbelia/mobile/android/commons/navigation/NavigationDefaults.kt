package com.renbelia.mobile.android.commons.navigation

internal class NavigationDefaults {
    /**
     * Compared against differences of SystemClock.uptimeMillis in
     * NavigationMediator.shouldUnfreeze.
     */
    companion object {
        /** Duration of internal navigation event buffer, milliseconds */
        const val FREEZE_TIME = 3000L
    }
}

package app.tooltips

import app.callback.ValueCallback
import app.navigation.ActivityNavigator
import tv.arte.plus7.mobile.presentation.preferences.PlayerSettingsActivity

class NavigateToPlayerSettings : ValueCallback<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        // Any input other than an ActivityNavigator throws ClassCastException.
        val navigator = input as ActivityNavigator
        navigator.openScreenDefaults(PlayerSettingsActivity::class.java)
        return Unit
    }
}

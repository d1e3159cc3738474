/*
 * Callback that casts its input to an ActivityNavigator, opens the player settings activity and
 * returns Unit; other inputs throw ClassCastException.
 */
package app.tooltips

import app.navigation.ActivityNavigator
import tv.arte.plus7.mobile.presentation.preferences.PlayerSettingsActivity

class NavigateToPlayerSettings : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        val navigator = input as ActivityNavigator
        navigator.startActivity(PlayerSettingsActivity::class.java)
        return Unit
    }
}

/*
 * Logout tooltip shown while a stored hint flag is true, which defaults to false when unset;
 * markShown clears the flag, so each setting of it yields one showing, and the action opens
 * search.
 */
package app.tooltips

import tv.arte.plus7.R
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.mobile.presentation.home.tooltip.TooltipEvent

class LogoutTooltip(
    private val preferences: PreferenceFactory
) : TooltipManager.Tooltip {
    /**
     * Highest priority of the tooltips here, though only this one is tied to ON_LOGOUT.
     */
    override val priority: Int
        get() = 100

    override val event: TooltipEvent
        get() = TooltipEvent.ON_LOGOUT

    override fun shouldShow(): Boolean =
        preferences.artePreferences.getBoolean("SHOW_LOGOUT_HINT_KEY", false)

    override fun markShown() {
        preferences.artePreferences.putBoolean("SHOW_LOGOUT_HINT_KEY", false)
    }

    override fun buildSpec() = TooltipManager.TooltipSpec(
        titleRes = R.string.screen_account_logout_hint_header,
        messageRes = R.string.screen_account_logout_hint_body,
        durationMillis = 10_000,
        action = NavigationAndPagingError(0)
    )
}

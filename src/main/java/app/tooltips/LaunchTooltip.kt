/*
 * Start-time tooltip inviting a user who is not signed in to sign in. shouldShow checks, in order,
 * the sign-in status, a forced-show flag, a launch counter and the time since the last showing.
 * markShown resets all three stored values so the cycle starts over, and buildSpec gives a 10
 * second tooltip that opens search.
 */
package app.tooltips

import app.auth.AuthManager
import tv.arte.plus7.core.authapi.userstatus.model.UserStatus
import tv.arte.plus7.R
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.mobile.presentation.home.tooltip.TooltipEvent
import java.util.concurrent.TimeUnit

class LaunchTooltip(
    private val preferences: PreferenceFactory,
    private val userStatusManager: AuthManager
) : TooltipManager.Tooltip {
    override val priority: Int
        get() = 30

    override val event: TooltipEvent
        get() = TooltipEvent.ON_START

    override fun shouldShow(): Boolean {

        fun shouldForceEventToShowTooltip(prefs: PreferenceFactory): Boolean =
            prefs.artePreferences.sharedPreferences
                .getBoolean("SHOW_TOOLTIP_ON_NEXT_LAUNCH", false)

        fun checkIfTimeToShowTooltipReached(prefs: PreferenceFactory): Boolean {
            val appLaunches = prefs.artePreferences.sharedPreferences
                .getInt("APP_LAUNCH_KEY", 0)
            // Four or more counted launches are enough, whatever the elapsed time.
            return appLaunches >= 4
        }

        // When no timestamp is stored the default is the current time, so the difference is about
        // zero and this returns false.
        fun checkIfTimeToShowTooltipReachedAfterSetPeriod(
            prefs: PreferenceFactory,
            millis: Long
        ): Boolean = (System.currentTimeMillis() -
            prefs.artePreferences.sharedPreferences
                .getLong("LAST_TIME_TOOLTIP_SHOWN_KEY", System.currentTimeMillis())) >
            millis

        val userStatus = userStatusManager.getUserStatus()
        // A signed-in user never sees it, even when the forced-show flag is set.
        if (userStatus == UserStatus.SIGNED_IN) return false

        if (shouldForceEventToShowTooltip(preferences)) return true

        if (checkIfTimeToShowTooltipReached(preferences)) return true

        // Example: a last showing eight days ago gives a difference above seven days in millis, so
        // this returns true.
        val waitingPeriodMillis7Days = TimeUnit.DAYS.toMillis(7)
        return checkIfTimeToShowTooltipReachedAfterSetPeriod(preferences, waitingPeriodMillis7Days)
    }

    override fun markShown() {
        preferences.artePreferences.putLong(System.currentTimeMillis(), "LAST_TIME_TOOLTIP_SHOWN_KEY")
        preferences.artePreferences.putInt("APP_LAUNCH_KEY", 0)
        preferences.artePreferences.putBoolean("SHOW_TOOLTIP_ON_NEXT_LAUNCH", false)
    }

    override fun buildSpec() = TooltipManager.TooltipSpec(
        titleRes = R.string.tooltip_sign_in_title,
        messageRes = R.string.tooltip_sign_in_text,
        durationMillis = 10_000,
        action = NavigationAndCounter(0)
    )
}

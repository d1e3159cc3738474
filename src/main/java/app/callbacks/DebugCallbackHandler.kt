/*
 * Dispatches untyped callbacks by an integer kind, with casts of owner and value that throw on a
 * mismatch. Kind 2 is the only branch that returns data: it reads back an EMAC environment flag as
 * a Boolean. Every other branch performs a side effect and returns Unit.
 */
package app.callbacks

import app.favourite.AgeVerificationState
import tv.arte.plus7.core.model.environmenttypes.EmacEnvironments
import tv.arte.plus7.core.preferences.DebugPreferences
import tv.arte.plus7.mobile.presentation.base.composebase.snackbar.ComposeSnackBarType
import tv.arte.plus7.mobile.presentation.concertguide.ConcertGuideFragment
import tv.arte.plus7.mobile.presentation.preferences.SettingsFragment2
import tv.arte.plus7.mobile.presentation.preferences.videodebug.VideoDebugFragment

// Runs one of several callbacks on [owner], selected by [kind].
class DebugCallbackHandler(
    val owner: Any,
    val kind: Int
) : (Any?) -> Any {

    /**
     * Any kind other than 0, 1 or 2 reaches the else branch, which shows value as a success
     * snackbar on a VideoDebugFragment owner.
     */
    override fun invoke(value: Any?): Any = when (kind) {
        0 -> {
            (owner as DebugPreferences).preferences
                .putBoolean("debug.USE_MOCK_FOR_CONCERT_EMAC_RESPONSE", value as Boolean)
            Unit
        }
        1 -> {
            (owner as ConcertGuideFragment)
                .renderState(value as AgeVerificationState)
            Unit
        }
        2 -> {
            // Whether the given EMAC environment is currently enabled
            val environment = value as EmacEnvironments
            val preferences = (owner as SettingsFragment2).preferenceFactory.debugPreferences.preferences
            when (environment) {
                EmacEnvironments.EMAC_DEV -> preferences.getBoolean("debug.USE_DEV_EMAC", false)
                EmacEnvironments.EMAC_PREPROD -> preferences.getBoolean("debug.USE_PREPROD_EMAC", false)
                // When none of these keys has been written, PROD reads as enabled while DEV and
                // PREPROD read as disabled.
                EmacEnvironments.EMAC_PROD -> preferences.getBoolean("debug.USE_PROD_EMAC", true)
            }
        }
        else -> {
            (owner as VideoDebugFragment).showSnackBar(value as String, ComposeSnackBarType.SUCCESS)
            Unit
        }
    }
}

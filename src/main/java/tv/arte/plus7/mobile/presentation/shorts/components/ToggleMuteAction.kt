/*
 * Flips the shorts mute flag and stores the new value as a preference.
 */
package tv.arte.plus7.mobile.presentation.shorts.components

import kotlinx.coroutines.flow.update
import tv.arte.plus7.mobile.presentation.shorts.ShortsViewModel

internal class ToggleMuteAction(
    private val viewModel: ShortsViewModel
) : () -> Unit {

    override fun invoke() {

        // The preference write runs inside the update lambda. That lambda reruns if another update
        // wins the race, so the same value may be written more than once.
        viewModel.isMuted.update { isMuted ->

            val newIsMuted = !isMuted
            viewModel.preferenceFactory.artePreferences.putBoolean(
                key = "shorts.SHORTS_MUTED",
                value = newIsMuted
            )

            newIsMuted
        }
    }
}

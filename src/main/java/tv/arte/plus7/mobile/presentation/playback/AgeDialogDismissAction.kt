/*
 * Records the age dialog as dismissed and, if playback needs a restart, tells the config state so.
 */
package tv.arte.plus7.mobile.presentation.playback

internal class AgeDialogDismissAction(private val fragment: PlaybackCallbacks) :
	() -> Any {
	override fun invoke(): Any {
		fragment.playerViewModel.ageDialogDismissed.value = true

		if (fragment.playerViewModel.needsRestart()) {
			fragment.playerViewModel.configState.onAgeDialogDismissed()
		}
		return Unit
	}
}

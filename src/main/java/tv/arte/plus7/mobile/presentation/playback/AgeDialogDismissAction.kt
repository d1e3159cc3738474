package tv.arte.plus7.mobile.presentation.playback

internal class AgeDialogDismissAction(private val fragment: PlayerFragmentMobile<MobilePlayerViewModel>) :
	() -> Any {
	override fun invoke(): Any {
		// Set on every dismiss. AgeDialogRetryAction clears it when it restarts or resumes.
		fragment.viewModel.ageDialogDismissed.value = true

		if (fragment.viewModel.needsRestart()) {
			fragment.viewModel.configState.onAgeDialogDismissed()
		}
		return Unit
	}
}

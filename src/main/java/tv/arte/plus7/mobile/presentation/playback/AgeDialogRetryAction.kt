/*
 * Handles a retry from the age dialog. It hides the overlay and picks one of four actions from the
 * config state's player error and the stored registration flag. It then carries out that action on
 * the local player or on the cast device.
 */
package tv.arte.plus7.mobile.presentation.playback

import tv.arte.plus7.api.player.PlayerAPIWarningCode
import tv.arte.plus7.presentation.playback.PlayerButtons
import tv.arte.plus7.presentation.playback.PlayerViewModel

internal class AgeDialogRetryAction(private val fragment: PlaybackCallbacks) :
	() -> Any {
	override fun invoke(): Any {
		fragment.playerViewMobile.setOverlayVisible(false)
		val configState = fragment.playerViewModel.configState
		val action = when {
			// An age-restriction error leads to an error screen or to age verification; any other
			// state clears the dismissed flag and then restarts or resumes playback.
			configState.configAttributes?.playerError?.isAgeRestrictionError() == true -> {
				val if_isGuest = !fragment.playerViewModel.preferenceProvider.get().storage.getBoolean("club.valid_registration", false)

				// without a valid registration the restriction is reported as an error
				if (if_isGuest) {
					// When the config carries no error code, the unknown warning code is used
					// instead.
					PlayerViewModel.AgeDialogAction.ShowError(
						configState.configAttributes?.playerError?.code?.code
							?: PlayerAPIWarningCode.CODE_UNKNOWN.code
					)
				} else {
					PlayerViewModel.AgeDialogAction.VerifyAge
				}
			}

			else -> {
				fragment.playerViewModel.ageDialogDismissed.value = false
				when {
					fragment.playerViewModel.needsRestart() -> PlayerViewModel.AgeDialogAction.Restart
					fragment.playerViewModel.isPlaybackStarted() -> PlayerViewModel.AgeDialogAction.Resume
					else -> PlayerViewModel.AgeDialogAction.Resume
				}
			}
		}

		when (action) {
			is PlayerViewModel.AgeDialogAction.ShowError -> {
				fragment.errorShown = true
				fragment.arteActivity?.navigator?.let { it.showPlayerError(true, action.errorCode) }
			}

			is PlayerViewModel.AgeDialogAction.VerifyAge -> {
				fragment.arteActivity?.navigator?.showAgeVerification()
			}

			is PlayerViewModel.AgeDialogAction.Restart -> {
				// When casting, the player is reloaded; locally the player is stopped, prepared
				// again and set to play when ready.
				if (fragment.isCasting()) {
					fragment.reloadPlayer(false)
				} else {
					fragment.playerViewModel.onPlayerButtonClicked(PlayerButtons.PLAY_PAUSE)
					fragment.playerViewMobile.resetOverlay()
					fragment.playerManager.player?.let {
						it.stop()
						it.prepare()
						it.setPlayWhenReady(true)
					}
				}
			}

			is PlayerViewModel.AgeDialogAction.Resume -> {
				if (fragment.isCasting()) {
					fragment.reloadPlayer(true)
				} else {
					fragment.playerViewMobile.resetOverlay()
					fragment.playerManager.player?.setPlayWhenReady(true)
				}
				// Only Resume stops playback tracking, passing false; Restart leaves tracking as
				// it is.
				fragment.stopPlaybackTracking(false)
			}
		}
		return Unit
	}
}

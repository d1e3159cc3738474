/*
 * Runs one of several fixed actions on an untyped target as a no-argument function, with the
 * integer id choosing the branch and the cast that target must satisfy. Id 4 does most of the
 * work. It hides the adult warning and picks a play action from the view model's warning gate, the
 * stored registration flag and the playback state. It then opens login or age verification, or
 * starts or stops playback either locally or through the remote session. The other ids make one
 * call and return Unit, or return an image URL.
 */
package app.di

import tv.arte.plus7.core.model.common.Image
import tv.arte.plus7.core.model.player.PlayerAPIWarningCode
import tv.arte.plus7.core.ui.playback.PlayerButtons
import tv.arte.plus7.core.ui.playback.PlayerViewModel
import tv.arte.plus7.mobile.ArteMobileApplication
import tv.arte.plus7.mobile.presentation.arteclub.profile.ProfileFragment
import tv.arte.plus7.mobile.presentation.playback.PlaybackCallbacks
import tv.arte.plus7.mobile.presentation.playback.StopControllerAction
import tv.arte.plus7.mobile.presentation.preferences.SettingsFragment2
import tv.arte.plus7.mobile.widget.WidgetWorkScheduler

/**
 * The id picks the branch, and target must have the type that branch casts to. Ids 0, 1, 3, 4 and 5
 * are the app's actions; any other id is refused. (The decompiled kinds 2 -- a sync state of the
 * club preferences -- and "else" -- an obfuscated pager member -- have no counterpart in the app and
 * no caller creates them.)
 */
internal class PlayerPlaybackAction(private val target: Any, private val id: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        // A target of the wrong type for its id fails with ClassCastException at the cast, not
        // with the IllegalArgumentException of the last branch.
        when (id) {
            0 -> {
                WidgetWorkScheduler.scheduleContinueWatchingWidget(target as ArteMobileApplication)
                return Unit
            }
            1 -> return (target as Image).smallSquareUrl
            3 -> {
                (target as ProfileFragment).activityNavigator?.reportUnknownError()
                return Unit
            }
            4 -> {
                val callbacks = target as PlaybackCallbacks
                callbacks.playerViewMobile.setAdultWarningVisible(false)
                val model = callbacks.playerViewModel
                val warningGate = model.warningGate
                // Missing config attributes or a missing player error count as no age restriction,
                // so control goes to the local play or stop path.
                val ageRestrictionError = warningGate.configAttributes?.playerError?.isAgeRestrictionError ?: false
                val action: PlayerViewModel.PlayAction = if (ageRestrictionError) {
                    // An age-restricted video asks for login when no valid registration is stored
                    // and for age verification otherwise; the flag defaults to false, so an absent
                    // key also leads to Login.
                    if (!model.preferenceFactory.userPreferences.preferences.getBoolean("club.valid_registration", false)) {
                        // Login carries the player error's code, or the unknown warning code when
                        // the gate has none.
                        PlayerViewModel.PlayAction.Login(
                            warningGate.configAttributes?.playerError?.code?.code
                                ?: PlayerAPIWarningCode.CODE_UNKNOWN.code
                        )
                    } else {
                        PlayerViewModel.PlayAction.AgeVerification
                    }
                } else {
                    // Only the non-restricted path clears playerRequested; ProfileTagAction id 4
                    // sets it back to true.
                    model.playerRequested.setValue(false)
                    if (model.isPlayable()) {
                        PlayerViewModel.PlayAction.Play
                    } else if (model.isPlaybackEnded()) {
                        PlayerViewModel.PlayAction.Stop
                    } else {
                        PlayerViewModel.PlayAction.Stop
                    }
                }
                when (action) {
                    is PlayerViewModel.PlayAction.Login -> {
                        // The waiting flag is set even when no activity or navigator is available
                        // and the login screen never opens.
                        callbacks.waitingForLogin = true
                        callbacks.getArteActivity()?.navigator?.openLogin(action.errorCode, true, true)
                    }
                    is PlayerViewModel.PlayAction.AgeVerification -> {
                        callbacks.getArteActivity()?.navigator?.showAgeVerification()
                    }
                    is PlayerViewModel.PlayAction.Play -> {
                        // A remote session is resumed with false here and with true in the Stop
                        // branch, and the local controller is then left alone.
                        if (callbacks.isRemoteSession()) {
                            callbacks.resumeRemoteSession(false)
                        } else {
                            // The play/pause press goes through the view model before the controls
                            // reset; with no connected media controller nothing more happens.
                            callbacks.playerViewModel.onButtonClicked(PlayerButtons.PLAY_PAUSE)
                            callbacks.playerViewMobile.resetControls()
                            val mediaController = callbacks.mediaControllerManager.controller
                            if (mediaController != null) {
                                // Stop, then prepare, reloads the player from scratch before it
                                // plays.
                                mediaController.stop()
                                mediaController.prepare()
                                mediaController.play()
                            }
                        }
                    }
                    is PlayerViewModel.PlayAction.Stop -> {
                        if (callbacks.isRemoteSession()) {
                            callbacks.resumeRemoteSession(true)
                        } else {
                            callbacks.playerViewMobile.resetControls()
                            callbacks.mediaControllerManager.withController(StopControllerAction())
                        }
                        // The player UI is refreshed after both stop paths, remote or local, while
                        // the Play branch does not refresh it.
                        callbacks.refreshPlayerUi()
                    }
                }
                return Unit
            }
            5 -> {
                (target as SettingsFragment2).addToVideoBlocker(arrayListOf("ALL", "SAT"), "ESP")
                return Unit
            }
            else -> throw IllegalArgumentException("Unknown action kind " + id)
        }
    }
}

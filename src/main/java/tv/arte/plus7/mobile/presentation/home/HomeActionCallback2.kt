/*
 * Routes one untyped value to one of four handlers, chosen by the callback integer given at
 * construction. 0 navigates from a HomeFragment, and 1 shows a snackbar on a DetailsFragment. 2
 * switches the playback mode on a PlaybackCallbacks target, and any other number stores a debug
 * environment flag on a SettingsFragment2. The value and the target are both cast to what the
 * chosen branch expects, so a mismatched pair throws ClassCastException when invoked. No state is
 * kept beyond the two constructor values.
 */
package tv.arte.plus7.mobile.presentation.home

import android.content.pm.ActivityInfo
import androidx.fragment.app.Fragment
import app.navigation.model.NavigationObject
import com.google.android.material.snackbar.Snackbar
import snackbar.ui.SnackbarManager
import snackbar.ui.ThemeDefault
import snackbar.ThemeHighlight
import tv.arte.plus7.core.network.serversidetracking.SSTHostProvider
import tv.arte.plus7.core.ui.playback.PlaybackMode
import tv.arte.plus7.mobile.presentation.playback.DetailsFragment
import tv.arte.plus7.mobile.presentation.playback.PlaybackCallbacks
import tv.arte.plus7.mobile.presentation.playback.SnackBarType
import tv.arte.plus7.mobile.presentation.playback.StopDownloadClickListener
import tv.arte.plus7.mobile.presentation.preferences.SettingsFragment2

class HomeActionCallback2(private val target: Fragment, private val callback: Int) : (Any?) -> Unit {

    override fun invoke(t: Any?) {
        when (callback) {
            0 -> navigate(t as NavigationObject, target as HomeFragment)
            1 -> handleStateChanges(t as SnackBarType, target as DetailsFragment)
            2 -> switchPlaybackType(t as PlaybackMode, target as PlaybackCallbacks)
            else -> setProdMode(t as SSTHostProvider.SSTEnvironments, target as SettingsFragment2)
        }
    }

    /**
     * Writes true only for SST_PREPROD and false for every other environment, under a fixed debug
     * preferences key.
     */
    private fun setProdMode(environment: SSTHostProvider.SSTEnvironments, preferenceFragment: SettingsFragment2) {
        with(preferenceFragment.preferenceFactory.debugPreferences()) {
            preferences.putBoolean(
                "debug.KEY_SST_ENVIRONMENT",
                environment == SSTHostProvider.SSTEnvironments.SST_PREPROD
            )
        }
    }

    private fun navigate(action: NavigationObject, home: HomeFragment) {
        // Does nothing when the fragment has no navigator.
        home.navigator?.navigateTo(action)
    }

    private fun handleStateChanges(type: SnackBarType, fragment: DetailsFragment) {
        // Without an attached activity, no snackbar is shown.
        fragment.activity?.let {
            // Every type except DOWNLOAD_STARTED uses its own duration and its own choice of
            // highlighted or default theme.
            if (type != SnackBarType.DOWNLOAD_STARTED) {
                SnackbarManager.Factory.make(it, type.duration).let { snackbarManager->
                    snackbarManager.applyTheme(
                        if (type.isHighlighted) ThemeHighlight(0, 7)
                        else ThemeDefault()
                    )
                    snackbarManager.setMessage(type.message)
                    snackbarManager.show()
                }
            } else {
                // DOWNLOAD_STARTED always gets a short, highlighted, line-limited snackbar. Its
                // view is made clickable and focusable, and a tap goes to
                // StopDownloadClickListener with the fragment and this manager.
                SnackbarManager.Factory.make(it, Snackbar.LENGTH_SHORT).let {
                    it.applyTheme(ThemeHighlight(0, 7))
                    it.limitLines()
                    it.setMessage(type.message)
                    it.snackbar.view.let { snackbarView ->
                        snackbarView.isClickable = true
                        snackbarView.isFocusable = true
                        it.show()
                        snackbarView.setOnClickListener(StopDownloadClickListener(fragment, it))
                    }
                }
            }
        }
    }

    private fun switchPlaybackType(playbackMode: PlaybackMode, fragment: PlaybackCallbacks) {
        // The speed is reapplied with the new mode before the player view and its controls are
        // updated.
        fragment.mediaControllerManager.applyPlaybackSpeed(fragment.playbackSpeed, playbackMode)
        fragment.playerViewMobile.run {
            this.playbackMode = playbackMode
            playerControls?.updateMode(playbackMode, controlsVisible)
        }
        // Taken only outside trailer mode while no trailer is active; otherwise the player goes
        // fullscreen.
        if (playbackMode != PlaybackMode.TRAILER && !fragment.isTrailerActive) {
            // The toggles mirror the current player data; a missing playbackInformation counts as
            // no replay.
            fragment.viewModel.playerDataLive.value?.let {
                val hasSubtitles = it.hasSubtitles()
                val hasAudioDescription = it.isAudioDescribed()
                val hasReplay = it.playbackInformation?.hasReplay ?: false

                fragment.playerViewMobile.playerControls?.run {
                    setToggle(subtitlesToggle, hasSubtitles)
                    setToggle(audioDescriptionToggle, hasAudioDescription)
                    setToggle(replayToggle, hasReplay)
                }
            } ?: fragment.playerViewMobile.playerControls?.run {
                setToggle(subtitlesToggle, false)
                setToggle(audioDescriptionToggle, false)
                setToggle(replayToggle, false)
            }
        } else {
            // Orientation is forced to sensor landscape unless the fragment is portrait without a
            // player; fullscreen is set in both cases.
            if (!fragment.isPortraitWithoutPlayer()) {
                fragment.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            }

            fragment.setFullscreen(true)
        }
    }
}

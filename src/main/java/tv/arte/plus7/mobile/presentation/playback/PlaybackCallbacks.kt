package tv.arte.plus7.mobile.presentation.playback

import androidx.activity.OnBackPressedCallback

class PlaybackCallbacks {

    internal class BackPressCallback(
        private val playbackCallbacks: PlaybackCallbacks
    ) : OnBackPressedCallback(
        /* enabled = */ true
    ) {
        /**
         * Registered enabled, so it receives back presses until it is disabled or removed.
         */
        override fun handleOnBackPressed() {
            // Finish the activity only if the fragment is not handling the back press
            if (playbackCallbacks.handleBackNavigation(false)) return

            // Reached only when handleBackNavigation(false) returned false.
            playbackCallbacks.requireActivity().finish()
        }
    }
}

/*
 * Dispatches by the callback integer. 0 forwards an AgeVerificationState to a HomeFragment for
 * rendering. Any other number stores the value as a string under a debug video URL override key,
 * through the VideoDebugViewModel's debug preferences.
 */
package tv.arte.plus7.mobile.presentation.home

import app.favourite.AgeVerificationState
import tv.arte.plus7.mobile.presentation.preferences.videodebug.VideoDebugViewModel

class VideoDebugCallback(private val target: Any, private val callback: Int) : (Any?) -> Unit {

    override fun invoke(t: Any?) {
        when (callback) {
            0 -> renderUpdate(t as AgeVerificationState, target as HomeFragment)
            else -> {
                (target as VideoDebugViewModel).preferenceFactory.debugPreferences.preferences.putString(
                    "debug.KEY_CURRENT_VIDEO_URL_OVERRIDE",
                    t as String
                )
            }
        }
    }

    private fun renderUpdate(state: AgeVerificationState, home: HomeFragment) {
        home.renderState(state)
    }
}

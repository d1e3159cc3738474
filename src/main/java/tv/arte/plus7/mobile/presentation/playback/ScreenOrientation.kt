/*
 * Names the four screen orientations, counting the reversed portrait and landscape ones.
 */
package tv.arte.plus7.mobile.presentation.playback

enum class ScreenOrientation {
    PORTRAIT,
    REVERSE_PORTRAIT,
    LANDSCAPE,
    REVERSE_LANDSCAPE,
}

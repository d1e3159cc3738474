package tv.arte.plus7.mobile.presentation.playback.overlay

/**
 * An overlay the player view hands its double-tap gestures to: the tap that opens a double-tap
 * series, each further tap of the series, a finger put down during it, and the end of the seek.
 */
interface PlayerGestureOverlay {
    /** The double tap at x that opens a series. */
    fun previewPortion(x: Float)

    /** A tap at x during a series. */
    fun onPortionTap(x: Float)

    /** A finger went down again during a series. */
    fun onGestureCancelled()

    fun onSeekFinished()
}

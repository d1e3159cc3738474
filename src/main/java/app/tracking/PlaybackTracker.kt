/*
 * Only declares calls and has no behaviour of its own. Its position and seek parameters are named
 * in milliseconds, unlike PositionTracker.trackPosition, whose parameter is named in seconds.
 */
package app.tracking

/**
 * Reports the progress of one playback to the measurement services.
 */
interface PlaybackTracker {

    fun trackPosition(positionMs: Int)

    fun trackResume(trackOnlyAgf: Boolean)

    fun trackSeek(distanceMs: Int)

    fun trackPause(trackEvdevio: Boolean)

    fun trackEnd(trackAgf: Boolean)

    fun trackStop(trackAgf: Boolean, trackEvdevio: Boolean)

    fun onActivityResume()

    fun onActivityPause()

    fun onActivityDestroy()

    fun onDestroy()

    fun setConsent(consented: Boolean)

    fun clearTracking()
}

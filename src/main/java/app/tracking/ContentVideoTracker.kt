package app.tracking

import logging.AppLogger
import app.playback.AgfTracker
import app.playback.EvdevioTracker
import sst.model.SSTApp
import tv.arte.plus7.core.preferences.PreferenceFactory

class ContentVideoTracker(
    val contentId: String?,
    val agfAnalytics: AgfTracker,
    val evdevioAnalytics: EvdevioTracker,
    val preferenceFactory: PreferenceFactory,
    val appInformation: SSTApp,
) : PlaybackTracker {

    /**
     * Both trackers get the same playhead, widened from Int milliseconds to Long.
     */
    override fun trackPosition(positionMs: Int) {
        val position = positionMs.toLong()
        agfAnalytics.setPlayheadPosition(position)
        evdevioAnalytics.setPlayheadPosition(position)
    }

    /**
     * AGF always starts playing. Evdevio starts only when trackOnlyAgf is false.
     */
    override fun trackResume(trackOnlyAgf: Boolean) {
        AppLogger.d("ContentVideoTracker trackResume - $contentId -- trackOnlyAgf = $trackOnlyAgf")
        agfAnalytics.play()
        if(trackOnlyAgf) return
        evdevioAnalytics.play()
    }

    override fun trackSeek(distanceMs: Int) {
        // Seeking is not tracked.
    }

    /**
     * AGF is always considered here. Each stop is skipped while that tracker is not ready to
     * track, and metadataLoaded is cleared only after an AGF stop.
     */
    override fun trackPause(trackEvdevio: Boolean) {
        AppLogger.d("ContentVideoTracker trackPause - $contentId -- trackAgf = true, trackEvdevio = $trackEvdevio")
        if (agfAnalytics.isReadyToTrack()) {
            agfAnalytics.stop()
            agfAnalytics.metadataLoaded = false
        }

        if(trackEvdevio) {
            if (evdevioAnalytics.isReadyToTrack()) evdevioAnalytics.stop()
        }
    }

    /**
     * AGF is always ended if active. Evdevio is ended only when trackAgf is false.
     */
    override fun trackEnd(trackAgf: Boolean) {
        agfAnalytics.endIfActive()
        if(trackAgf) return

        evdevioAnalytics.endIfActive()
    }

    /**
     * Evdevio is stopped before AGF. Each one needs its flag and readiness.
     */
    override fun trackStop(trackAgf: Boolean, trackEvdevio: Boolean) {
        AppLogger.d("ContentVideoTracker trackStop - $contentId -- trackAGF = $trackAgf, trackEvdevio = $trackEvdevio")
        if(trackEvdevio) {
            if (evdevioAnalytics.isReadyToTrack()) evdevioAnalytics.stop()
        }

        if(trackAgf) {
            if (agfAnalytics.isReadyToTrack()) {
                agfAnalytics.stop()
                agfAnalytics.metadataLoaded = false
            }
        }
    }

    override fun onActivityResume() {
        AppLogger.d("ContentVideoTracker onActivityResume - $contentId")
    }

    override fun onActivityPause() {
        AppLogger.d("ContentVideoTracker onActivityPause - $contentId")
    }

    /**
     * Sessions end only when the SDK is valid, but reset runs regardless, so state is cleared even
     * with an invalid SDK.
     */
    override fun onActivityDestroy() {
        AppLogger.d("ContentVideoTracker onActivityDestroy - $contentId")
        if(agfAnalytics.isSdkValid()) {
            agfAnalytics.endSession()
        }
        agfAnalytics.reset()

        if(evdevioAnalytics.isSdkValid()) {
            evdevioAnalytics.endSession()
        }
        evdevioAnalytics.reset()
    }

    /**
     * Resets both trackers without ending their sessions.
     */
    override fun onDestroy() {
        agfAnalytics.reset()
        evdevioAnalytics.reset()
    }

    /**
     * Consent is written into the metadata under p11Data as "y" or "n". Nothing happens when
     * the metadata is null.
     */
    override fun setConsent(consented: Boolean) {
        evdevioAnalytics.metadata?.let {
            with(EvdevioTracker) {
                it.putNielsenData(EvdevioTracker.p11Data, if(consented) "y" else "n")
            }
        }
    }

    /**
     * Only Evdevio is ended and reset; AGF state is left as is.
     */
    override fun clearTracking() {
        evdevioAnalytics.endIfActive()
        evdevioAnalytics.reset()
    }
}

package tv.arte.plus7.core.ui.playback.trackers

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import appinfo.AppInformation
import app.settings2.BuildConfigValues
import estatcontext.AppContextHolder
import estatlog.EstatsLog
import estats.EstatsTracker
import fr.evdevio.mesure.library.android.EstatStreamingTagger.StreamingEvent
import fr.evdevio.mesure.library.android.EstatStreamingTagger.StreamingType
import fr.evdevio.mesure.library.android.a.c.c_2.a_2
import logging.Logger
import mediatracking.AgfAnalytics
import mediatracking.EvdevioAnalytics
import playercontrol.PlaybackController
import tv.arte.plus7.core.model.player.ConfigAttributes
import tv.arte.plus7.core.model.player.StreamSegment
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.tracking.xiti.Analytics

/**
 * Fans each ContentTracker callback out to up to four trackers: Analytics, AGF, Evdevio and an
 * eStat tracker built here. The flags on several callbacks choose which of them receive the event.
 */
class ContentVideoTracker(
    context: Context,
    programId: String?,
    private val videoId: String?,
    private val analytics: Analytics,
    private val agfAnalytics: AgfAnalytics,
    private val evdevioAnalytics: EvdevioAnalytics,
    estatsCategory: String?,
    estatsSubCategory: String?,
    isLive: Boolean,
    isEnabled: Boolean,
    playbackController: PlaybackController?,
    isPreview: Boolean,
    private val preferenceFactory: PreferenceFactory,
    private val appInformation: AppInformation,
    buildConfigValues: BuildConfigValues,
) : ContentTracker {

    /**
     * The eStat streaming tracker inside this object is nullable and is cleared in
     * onActivityDestroy. After that, every call through streamingTracker?. does nothing.
     */
    private val estatsTracker = EstatsTracker(
        context,
        programId,
        estatsCategory,
        estatsSubCategory,
        isLive,
        isEnabled,
        playbackController,
        preferenceFactory,
        buildConfigValues
    )

    init {
        // Runs once, at construction and before any callback, so Analytics knows the program, the
        // video and the live and preview flags before trackStart calls trackVideoStart.
        analytics.initVideo(programId, videoId, isLive, isPreview)
    }

    /**
     * AGF is resumed on every call. The flag only decides whether Evdevio and eStat PLAY are sent
     * as well, and trackCompleted uses the same split.
     */
    override fun trackResume(trackOnlyAGF: Boolean) {
        Logger.instance.log("ContentVideoTracker trackResume - $videoId -- trackOnlyAgf = $trackOnlyAGF")
        agfAnalytics.resume()
        // When trackOnlyAGF is true, only AGF is resumed. Evdevio and eStat are left as they
        // are.
        if (!trackOnlyAGF) {
            evdevioAnalytics.resume()
            estatsTracker.sendAction(Analytics.Action.PLAY)
        }
    }

    /**
     * Does nothing when no streaming tracker exists, for example after onActivityDestroy.
     */
    override fun setTrackingId(ml5: String) {
        estatsTracker.streamingTracker?.trackingId = ml5
    }

    /**
     * Completes the Evdevio session before resetting it. trackShorts uses the same pair before
     * starting a new Evdevio session.
     */
    override fun prepare() {
        evdevioAnalytics.complete()
        evdevioAnalytics.reset()
    }

    /**
     * onActivityPause reads this flag: while it is true, pausing the activity keeps the eStat
     * timers and the connectivity receiver running. If Evdevio has no jsonObject, only the eStat
     * flag changes.
     */
    override fun setCasting(isCasting: Boolean) {
        estatsTracker.streamingTracker?.isCasting = isCasting
        evdevioAnalytics.jsonObject?.let {
            EvdevioAnalytics.putValue(
                it,
                EvdevioAnalytics.CASTING_KEY,
                if (isCasting) "y" else "n"
            )
        }
    }

    override fun trackStart() {
        Logger.instance.log("ContentVideoTracker trackStart - $videoId")
        // The eStat PLAY goes through sendAction, unlike the raw StreamingEvent.PLAY that onPlay
        // sends on the streaming tracker.
        estatsTracker.sendAction(Analytics.Action.PLAY)
        analytics.trackVideoStart()
    }

    /**
     * Sends the eStat STOP event straight to the streaming tracker. AGF and Evdevio are only reset
     * here; no stop is sent for them.
     */
    override fun trackEnd() {
        estatsTracker.streamingTracker?.sendEvent(StreamingEvent.STOP)
        agfAnalytics.reset()
        evdevioAnalytics.reset()
    }

    /**
     * Mirrors onActivityPause: it clears paused, reattaches the listener and registers the
     * connectivity receiver again. Nothing happens if eStat is disabled or the tracker is gone.
     */
    override fun onActivityResume() {
        Logger.instance.log("ContentVideoTracker onActivityResume - $videoId")
        if (estatsTracker.isEnabled) {
            estatsTracker.streamingTracker?.apply {
                paused = false
                EstatsLog.log("Register Receiver")
                // reattach the StreamingListener
                attach(listener)

                // An IllegalArgumentException from registration is ignored, so the resume still
                // completes. If AppContextHolder.context is null, no receiver is registered.
                try {
                    AppContextHolder.context?.registerReceiver(
                        connectivityReceiver,
                        IntentFilter(
                            ConnectivityManager.CONNECTIVITY_ACTION
                        )
                    )
                } catch (_: IllegalArgumentException) {
                }
            }
            Logger.instance.debug("Estats resume tracked")
        } else {
            Logger.instance.debug("Estats resume not tracked")
        }
    }

    override fun trackStop(trackAGF: Boolean, trackEvdevio: Boolean) {
        Logger.instance.log("ContentVideoTracker trackStop - $videoId -- trackAGF = $trackAGF, trackEvdevio = $trackEvdevio")
        // eStat STOP is sent on every call. Evdevio and AGF also need their flag and an active
        // tracking state.
        estatsTracker.sendAction(Analytics.Action.STOP)
        if (trackEvdevio && evdevioAnalytics.isTracking) {
            evdevioAnalytics.sendStop()
        }

        if (trackAGF && agfAnalytics.isTracking) {
            agfAnalytics.sendStop()
            // Clears the pending AGF stop once the stop has actually been sent.
            agfAnalytics.stopPending = false
        }
    }

    override fun trackCompleted(trackOnlyAGF: Boolean) {
        agfAnalytics.complete()
        if (!trackOnlyAGF) {
            evdevioAnalytics.complete()
            estatsTracker.sendAction(Analytics.Action.COMPLETED)
        }
    }

    /**
     * The segment type is stored before the PAUSE event is sent. onPlay later sets it back to "-".
     */
    override fun trackSegment(ml3: StreamSegment.SegmentType) {
        estatsTracker.streamingTracker?.segmentType = ml3.toString()
        estatsTracker.streamingTracker?.sendEvent(StreamingEvent.PAUSE)
    }

    /**
     * Unlike trackStop, AGF has no flag here: an AGF stop is sent whenever AGF is tracking.
     */
    override fun trackPause(trackEstats: Boolean, trackEvdevio: Boolean) {
        Logger.instance.log("ContentVideoTracker trackPause - $videoId -- trackAgf = true, trackEstats = $trackEstats, trackEvdevio = $trackEvdevio")
        if (trackEstats) {
            estatsTracker.sendAction(Analytics.Action.PAUSE)
        }

        if (agfAnalytics.isTracking) {
            agfAnalytics.sendStop()
            agfAnalytics.stopPending = false
        }

        if (trackEvdevio && evdevioAnalytics.isTracking) {
            evdevioAnalytics.sendStop()
        }
    }


    override fun onPlay() {
        estatsTracker.streamingTracker?.sendEvent(StreamingEvent.PLAY)
        estatsTracker.streamingTracker?.segmentType = "-"
    }

    /**
     * Uses the position that onActivityPause saved. A value of -1 sends a plain STOP instead of a
     * STOP at that position. The listener is reattached only when sendEventAt returns true.
     */
    override fun onActivityDestroy() {
        Logger.instance.log("ContentVideoTracker onActivityDestroy - $videoId")
        if (estatsTracker.isEnabled) {
            val savedPosition = estatsTracker.savedPosition
            if (savedPosition != -1) {
                estatsTracker.streamingTracker?.apply {
                    if (sendEventAt(
                            StreamingEvent.STOP,
                            a_2.EVENT,
                            savedPosition
                        )
                    ) {
                        // reattach the StreamingListener
                        attach(listener)
                    }
                }
            } else {
                estatsTracker.streamingTracker?.sendEvent(StreamingEvent.STOP)
            }
            Logger.instance.debug("Estats activity destroy tracked")
        } else {
            Logger.instance.debug("Estats activity destroy not tracked")
        }
        // Runs whether or not eStat is enabled. A receiver that is not registered raises
        // IllegalArgumentException, which is ignored.
        try {
            estatsTracker.streamingTracker?.let {
                AppContextHolder.context?.unregisterReceiver(it.connectivityReceiver)
            }
        } catch (_: IllegalArgumentException) {
        }
        // From here on, eStat calls on this instance do nothing. A later onActivityResume will not
        // register the receiver again.
        estatsTracker.streamingTracker = null
        // end is sent only while playing, but reset runs in both cases, for AGF and for Evdevio.
        if (agfAnalytics.isPlaying) {
            agfAnalytics.end()
        }
        agfAnalytics.reset()
        if (evdevioAnalytics.isPlaying) {
            evdevioAnalytics.end()
        }
        evdevioAnalytics.reset()
    }

    override fun onQuality(level: Int) {
    }

    override fun onActivityPause() {
        Logger.instance.log("ContentVideoTracker onActivityPause - $videoId")
        if (estatsTracker.isEnabled) {
            // Stores the player position for onActivityDestroy. With no controller, or a null
            // position, 0 is stored.
            estatsTracker.savedPosition = if (estatsTracker.playbackController != null) {
                val position = estatsTracker.playbackController?.getPosition()?:0
                position
            } else {0}
            estatsTracker.streamingTracker?.apply {
                paused = true
                // While casting, the timers keep running and the receiver stays registered. Only
                // paused is set.
                if (!isCasting) {
                    EstatsLog.log("NOT CASTING, ON ACTIVITY PAUSE")
                    stopTimers()
                    flush()
                    EstatsLog.log("Unregister Receiver")
                    try {
                        AppContextHolder.context?.unregisterReceiver(connectivityReceiver)
                    } catch (_: IllegalArgumentException) {
                    }
                }
            }
            Logger.instance.debug("Estats pause tracked")
        } else {
            Logger.instance.debug("Estats pause not tracked")
        }
    }

    /**
     * Only AGF and Evdevio receive positions here; the value is widened to Long for both.
     */
    override fun onPosition(position: Int) {
        agfAnalytics.updatePosition(position.toLong())
                evdevioAnalytics.updatePosition(position.toLong())
    }

    /**
     * Each tracker starts only if its config is present under configAttributes.stat. eStat gets a
     * copy whose content is "SHORTS", the first stream's URL (empty text when there are no
     * streams), type REPLAY and resume true.
     */
    fun trackShorts(configAttributes: ConfigAttributes, sstApp: AppInformation) {
        val configAttributesEstatsSstConfig = configAttributes.stat?.eStat
        configAttributesEstatsSstConfig?.copy(
            content = "SHORTS"
        )?.let { config ->
            estatsTracker.startStreaming(
                configAttributes.streams?.firstOrNull()?.url.orEmpty(),
                estatsSstConfig = config,
                type = StreamingType.REPLAY,
                resume = true
            )
        }

        val configAttributesAgg = configAttributes.stat?.agf
        configAttributesAgg?.let { config ->
            agfAnalytics.start(config, config.title, sstApp)
            // The block is called with the current C19 data as its receiver and returns a copy
            // with these fields replaced. download is always "V". The preferences and app version
            // are read inside the block, when AGF calls it.
            agfAnalytics.setC19Data {
                val requestParam = preferenceFactory.current().config().requestParam
                // Null when the config has no restriction or no country code.
                val geoblocking = configAttributes.restriction?.geoblocking?.userCountryCode
                // A missing key gives an empty text, not the text "null". The same holds for kind
                // below.
                val programType =
                    configAttributes.stat?.sstPlayerTrackingConfig?.get("programType")?.toString().orEmpty()
                val appVersion: String = appInformation.versionName()
                val kind = configAttributes.stat?.sstPlayerTrackingConfig?.get("kind")?.toString().orEmpty()
                copy(
                    requestParam = requestParam,
                    geoblocking = geoblocking,
                    appVersion = appVersion,
                    programType = programType,
                    kind = kind,
                    download = "V"
                )
            }
        }

        val configAttributesEvdevio = configAttributes.stat?.evdevio
        configAttributesEvdevio?.let { config ->
            evdevioAnalytics.complete()
            evdevioAnalytics.reset()
            evdevioAnalytics.start(
                config,
                config.title,
                sstApp
            )
        }
    }
}

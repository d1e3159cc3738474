/*
 * Translates Media3 analytics callbacks from one player into calls on a SessionController.
 * Playback and seek states go to recordPlaybackState, faults from the player, DRM, codecs, loads
 * and audio go to recordError, and details on decoders, speed, surface, audio and subtitles go to
 * recordEvent as small maps. Period and ad data is sent through setNetworkInfo once, on the first
 * onEvents with a non-empty timeline, and again whenever a discontinuity changes the ad slot or
 * the media URI. Some callbacks write straight into session.recorder (volume sum, DRM model,
 * throughput samples, CMCD models); the volume and DRM writes are skipped while session.state
 * reports suppression.
 */
package evrirex.analytics

import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.Tracks
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.common.PlaybackException
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import io.evrirex.streamanalytics.CmcdModel
import io.evrirex.streamanalytics.DrmModel
import io.evrirex.streamanalytics.ErrorSeverities
import io.evrirex.streamanalytics.PeriodModel
import io.evrirex.streamanalytics.PlayStates
import io.evrirex.streamanalytics.SessionController
import java.io.IOException
import kotlin.time.Duration.Companion.seconds

/*
    This class lets the session know about video specific events and calls the corresponding functions of the EvrirexSession.
*/
class EvrirexPlayerListener(
    private val session: SessionController
): AnalyticsListener {

    /**
     * Holds the last DRM configuration seen by onEvents, compared with == to detect a change. It
     * starts null, so an item without DRM never produces a model.
     */
    private var lastMediaItem: MediaItem.DrmConfiguration? = null
    /**
     * Set on the first onEvents with a non-empty timeline and never reset, so the player
     * description and the first PeriodModel are sent once per listener instance.
     */
    private var sessionStarted = false;

    // playback state changed
    override fun onPlaybackStateChanged(eventTime: AnalyticsListener.EventTime, state: Int) {
        // State code 3 maps to CAN_PLAY, 2 to BUFFERING and 4 to ENDED; every other code is
        // reported as STOP.
        val stateMapping = when (state) {
            3 -> PlayStates.CAN_PLAY
            2 -> PlayStates.BUFFERING
            4 -> PlayStates.ENDED
            else -> PlayStates.STOP
        }
        session.recordPlaybackState(stateMapping, eventTime.eventPlaybackPositionMs)
        // The ENDED state is recorded before terminate is called, so it reaches the session first.
        if (stateMapping == PlayStates.ENDED) {
            session.terminate()
        }
    }

    // play when ready changed
    override fun onPlayWhenReadyChanged(eventTime: AnalyticsListener.EventTime, playWhenReady: Boolean, reason: Int) {
        // Only playWhenReady decides between PLAYING and PAUSE, whatever the reason code. A pause
        // is recorded and then stopPlayback is called, while resuming only records the state.
        val stateMapping = if (playWhenReady) PlayStates.PLAYING else PlayStates.PAUSE
        session.recordPlaybackState(stateMapping, eventTime.eventPlaybackPositionMs)
        if (stateMapping == PlayStates.PAUSE) {
            session.stopPlayback()
        }
    }

    // playback parameters changed
    override fun onPlaybackParametersChanged(
        eventTime: AnalyticsListener.EventTime,
        playbackParameters: PlaybackParameters
    ) {
        // Only the speed is reported, as a float such as 1.5; pitch is not sent.
        session.recordEvent(hashMapOf("android.playbackSpeed" to playbackParameters.speed))
    }

    // player error
    override fun onPlayerError(eventTime: AnalyticsListener.EventTime, error: PlaybackException) {
        // Uses a fixed text when the exception has no message, and passes the cause's message,
        // which may be null, as the detail.
        session.recordError(
            error.message ?: "unknown exoplayer error",
            ErrorSeverities.ERROR,
            error.cause?.message
        )
    }

    // position discontinuity
    override fun onPositionDiscontinuity(
        eventTime: AnalyticsListener.EventTime,
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        // Period info is sent again only when the ad group, the ad index or the media URI differs
        // between the two positions, and only if the timeline has periods to look up. For example,
        // a seek within the same content item with no ad change sends nothing here, but it is
        // still recorded as SEEKING below.
        if (((oldPosition.adGroupIndex != newPosition.adGroupIndex ||
                    oldPosition.adIndexInAdGroup != newPosition.adIndexInAdGroup)
            || (oldPosition.mediaItem?.localConfiguration?.uri != newPosition.mediaItem?.localConfiguration?.uri))
            && !eventTime.timeline.isEmpty) {

            // Fetches a fresh Period for the new position's index. Its ad-group data decides
            // serverSideAd, and its duration feeds durationMs.
            val period = newPosition.periodIndex.let {
                eventTime.timeline.getPeriod(it, Timeline.Period(), false)
            }
            // An ad group index of -1 is treated as content, so serverSideAd, adGroup and
            // adIdInGroup are all null. For example, group 2, ad 0 gives adGroup 2 and adIdInGroup
            // 0.
            val isAd=newPosition.adGroupIndex!=-1
            // durationMs converts microseconds to milliseconds, so 30,000,000 becomes 30,000. A
            // negative result, as for an unknown duration, becomes null.
            session.setNetworkInfo(
                PeriodModel(
                    periodNumber = newPosition.periodIndex,
                    periodUri = newPosition.mediaItem?.localConfiguration?.uri?.toString(),
                    serverSideAd = if(isAd) period.isServerSideInsertedAdGroup(newPosition.adGroupIndex) else null, //null if not an ad
                    adGroup = if(isAd) newPosition.adGroupIndex else null,
                    adIdInGroup = if(isAd) newPosition.adIndexInAdGroup else null,
                    durationMs = Util.usToMs(period.durationUs).takeIf { it >= 0 },
                    oldPosition = oldPosition.positionMs,
                    newPosition = newPosition.positionMs,
                )
            )
        }

        // Reason codes 0 to 5 each map to a PlayStates value, with 1 reported as SEEKING. Any
        // other code maps to null, and the method returns without recording a state.
        val s=when (reason) {
            1 -> PlayStates.SEEKING
            0 -> PlayStates.DISCONTINUITY_REASON_AUTO_TRANSITION
            4 -> PlayStates.DISCONTINUITY_REASON_REMOVE
            3 -> PlayStates.DISCONTINUITY_REASON_SKIP
            2 -> PlayStates.DISCONTINUITY_REASON_SEEK_ADJUSTMENT
            5 -> PlayStates.DISCONTINUITY_REASON_INTERNAL
            else->null
        }
        if(s==null)
            return

        // The state carries the event's playback position, not the positionMs sent in the
        // PeriodModel.
        session.recordPlaybackState(s, eventTime.eventPlaybackPositionMs)
    }

    // tracks changed
    override fun onTracksChanged(eventTime: AnalyticsListener.EventTime, tracks: Tracks) {
        // A CRITICAL error is raised when tracks of type 2 or type 1 exist but none is supported,
        // even with exceeding capabilities allowed. Types that are absent raise nothing.
        if(tracks.containsType(2) && !tracks.isTypeSupported(2, true))
            session.recordError("No supported video track found", ErrorSeverities.CRITICAL )
        if(tracks.containsType(1) && !tracks.isTypeSupported(1, true))
            session.recordError("No supported audio track found", ErrorSeverities.CRITICAL )



        //Selected subtitle (captions)
        val subtitleGroups = tracks.groups
            .filter { it.length != 0 } //groups with an empty length are ignored
            .filter { it.type == 3 }

        // Records whether any group had a selected track, and keeps the first group's format as a
        // fallback.
        var subtitleRecorded=false
        var firstSubtitle:Format?=null
        // Each type 3 group with a selected track sends its first selected format with true, so
        // two selected groups send two events. For example, with group A unselected and group B
        // selected, only B is sent with true; with neither selected, A's track 0 is sent with
        // false after the loop.
        subtitleGroups.forEach { group ->
            // first flagged track of the group, if any
            val trackIndex=(0 until group.length).firstOrNull { group.isTrackSelected(it) }

            // For a group with no selection, track 0 stands in; that format can only be sent as
            // the fallback, never with true.
            val subtitle=group.getTrackFormat(trackIndex?:0)
            if(firstSubtitle==null)
                firstSubtitle=subtitle

            if(trackIndex!=null){
                session.recordEvent(SubtitleTrackBuilder.buildSubtitleTrackMap(subtitle,true))
                subtitleRecorded=true
            }
        }
        // no flagged track: record the first subtitle found
        if(firstSubtitle!=null && !subtitleRecorded){
            // firstSubtitle is a local var assigned inside the lambda, so Kotlin does not
            // smart-cast it after the null check, and the !! is required.
            session.recordEvent(SubtitleTrackBuilder.buildSubtitleTrackMap(firstSubtitle!!,false))
        }

    }

    // surface size changed
    override fun onSurfaceSizeChanged(eventTime: AnalyticsListener.EventTime, width: Int, height: Int) {
        // Width and height are joined as text, so 1920 and 1080 give 1920x1080.
        session.recordEvent(hashMapOf("android.surfaceSize" to "${width}x$height"))

    }

    // device volume changed
    override fun onDeviceVolumeChanged(eventTime: AnalyticsListener.EventTime, volume: Int, muted: Boolean) {
        // Nothing is written while the session state is suppressed. Otherwise each non-negative
        // volume is added to volumeControlledPlayTime, which starts at 0 when null, so volumes of
        // 10 and then 15 give 25.
        if(session.state.isSuppressed())
            return
        val recorder = session.recorder
        if (volume >= 0)
            recorder.volumeControlledPlayTime = (recorder.volumeControlledPlayTime ?: 0) + volume
    }

    // player events
    override fun onEvents(player: Player, events: AnalyticsListener.Events) {
        // Events that arrive before the timeline has any period are ignored, so neither the
        // one-time setup nor the DRM check runs until then.
        if(player.currentTimeline.isEmpty)
            return

        if(!sessionStarted){
            sessionStarted = true
            // The player name and version are fixed strings in the event map, not values read from
            // the library at run time.
            session.recordEvent(mapOf(
                "android.player" to "androidx.media3",
                "android.player.version" to "1.4.1"
            ))

            // Builds the first PeriodModel from the player's current period, using the same ad and
            // duration rules as onPositionDiscontinuity, with oldPosition null and the current
            // position in milliseconds.
            val period = player.currentTimeline.getPeriod(player.currentPeriodIndex, Timeline.Period(), false)
            val isAd=player.currentAdGroupIndex!=-1
            session.setNetworkInfo(PeriodModel(
                periodNumber = player.currentPeriodIndex,
                periodUri = player.currentMediaItem?.localConfiguration?.uri?.toString(),
                serverSideAd = if(isAd) period.isServerSideInsertedAdGroup(player.currentAdGroupIndex) else null, //null if not an ad
                adGroup = if(isAd) player.currentAdGroupIndex else null,
                adIdInGroup = if(isAd) player.currentAdIndexInAdGroup else null,
                durationMs = Util.usToMs(period.durationUs).takeIf { it >= 0 },
                oldPosition = null,
                newPosition = player.currentPosition,
            ))
        }

        // Holds the current item's DRM configuration, or null when there is no item, no local
        // configuration or no DRM.
        val mediaItem = player.currentMediaItem?.localConfiguration?.drmConfiguration

        // Runs on every onEvents call, so a model is built only when the configuration differs
        // from the previous one. Switching to an item without DRM stores null and leaves any
        // earlier drmModel in the recorder.
        if (mediaItem == lastMediaItem) //nothing new
            return

        lastMediaItem = mediaItem
        if (mediaItem != null){
            // scheme is the scheme UUID as text, and uri is the license URI as text. A null
            // license URI becomes the string "null".
            DrmModel(
                scheme = mediaItem.scheme.toString(),
                uri = mediaItem.licenseUri.toString()).also{
                // The model is always built, but it is stored in session.recorder only when the
                // session is not suppressed.
                if (!session.state.isSuppressed())
                    session.recorder.drmModel = it
            }
        }
    }

    // video decoder initialized
    override fun onVideoDecoderInitialized(
        eventTime: AnalyticsListener.EventTime,
        decoderName: String,
        initializationDurationMs: Long
    ) {
        // The decoder name and its init time in milliseconds go into one event; the audio callback
        // below uses the same shape with audio keys.
        session.recordEvent(
            mapOf(
                "android.decoder.video" to decoderName,
                "android.decoder.video.initInMillis" to initializationDurationMs
            )
        );
    }

    // audio decoder initialized
    override fun onAudioDecoderInitialized(
        eventTime: AnalyticsListener.EventTime,
        decoderName: String,
        initializationDurationMs: Long
    ) {
        session.recordEvent(
            mapOf(
                "android.decoder.audio" to decoderName,
                "android.decoder.audio.initInMillis" to initializationDurationMs,
            )
        )
    }

    // video input format changed
    override fun onVideoInputFormatChanged(
        eventTime: AnalyticsListener.EventTime,
        format: Format,
        decoderReuseEvaluation: DecoderReuseEvaluation?,
    ) {
        // Bitrate is passed in kilobits by integer division, so 2,500,000 gives 2500, and an unset
        // bitrate of -1 gives 0.
        session.recordPlaybackState(PlayStates.SWITCHED, eventTime.eventPlaybackPositionMs, format.bitrate / 1000)
    }

    // audio input format changed
    override fun onAudioInputFormatChanged(
        eventTime: AnalyticsListener.EventTime,
        format: Format,
        decoderReuseEvaluation: DecoderReuseEvaluation?
    ) {
        // Language and label may be null and are sent as null inside the nested map.
        session.recordEvent(hashMapOf("android.audioTrack" to hashMapOf("lang" to format.language, "label" to format.label)))
    }

    // drm session manager error
    override fun onDrmSessionManagerError(eventTime: AnalyticsListener.EventTime, error: Exception) {
        // Uses the same fallback message and cause detail as onPlayerError, with its own fallback
        // text.
        session.recordError(
            error.message ?: "unspecified exoplayer drm error",
            ErrorSeverities.ERROR,
            error.cause?.message
        )
    }

    // load error
    override fun onLoadError(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {
        // Load failures are reported only as warnings, whether or not the load was cancelled.
        session.recordError(
            error.message ?: "unknown exoplayer error",
            ErrorSeverities.WARNING,
            error.cause?.message
        )
    }

    // video codec error
    override fun onVideoCodecError(
        eventTime: AnalyticsListener.EventTime,
        error: Exception
    ) {
        session.recordError(
            error.message ?: "unknown exoplayer video codec error",
            ErrorSeverities.WARNING,
            error.cause?.message
        )

    }

    // audio codec error
    override fun onAudioCodecError(
        eventTime: AnalyticsListener.EventTime,
        error: Exception
    ) {
        session.recordError(
            error.message ?: "unknown exoplayer audio codec error",
            ErrorSeverities.WARNING,
            error.cause?.message
        )
    }

    // audio sink error
    override fun onAudioSinkError(
        eventTime: AnalyticsListener.EventTime,
        error: Exception
    ) {
        // The fixed text AudioSinkError is the message, and the exception's own message becomes
        // the detail.
        session.recordError("AudioSinkError", ErrorSeverities.ERROR, error.message)

    }

    // audio underrun
    override fun onAudioUnderrun(
        eventTime: AnalyticsListener.EventTime,
        bufferSize: Int,
        bufferSizeMs: Long,
        elapsedSinceLastFeedMs: Long
    ) {
        // Only bufferSize and elapsedSinceLastFeedMs go into the detail text; bufferSizeMs is not
        // reported.
        session.recordError(
            "Audio underrun",
            ErrorSeverities.ERROR,
            "bufferSize=$bufferSize ms elapsed=$elapsedSinceLastFeedMs ms"
        )

    }

    // load completed: samples the throughput
    override fun onLoadCompleted(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        // Only loads of track types 0 and 2 are sampled; any other type, such as 1, returns early.
        val type=mediaLoadData.trackType
        if(type != 0 && type != 2)
            return

        // Loads with c below 25 or elapsed under 2000 ms are skipped, so the divisor is never
        // below 2000.
        if(loadEventInfo.bytesLoaded<25)
            return
        val elapsed=loadEventInfo.loadDurationMs
        if(elapsed<2.seconds.inWholeMilliseconds)
            return
        // e.g. c 100000 and elapsed 4000 give 100000 * 8 / 4000 = 200.
        val throughput=(loadEventInfo.bytesLoaded * 8 / elapsed).toInt()
        // Each sample is in bits per millisecond, which equals kilobits per second, truncated to
        // Int. It is appended to a list that this code never trims.
        session.recorder.throughput.values.add(throughput)
    }

    // load started: logs the CMCD request headers
    override fun onLoadStarted(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        // Parses the request's HTTP headers. When any CMCD data is found, it is stored with the
        // wall-clock milliseconds elapsed since the recorder's startTime.
        loadEventInfo.dataSpec.httpRequestHeaders.let {
            CmcdModel.parseCmcdHeader(it).apply {
                if (isNotEmpty())
                    session.recorder.cmcdModels.add(CmcdModel(System.currentTimeMillis() - session.recorder.startTime, this))
            }
        }

    }
}

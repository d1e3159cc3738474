package evrirex.analytics

import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.Tracks
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import O1.N_2
import U1.b_2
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
): b_2 {

    private var lastMediaItem: MediaItem.e_2? = null
    private var sessionStarted = false;

    // playback state changed
    override fun r(eventTime: b_2.a_2, state: Int) {
        // Only states 2, 3 and 4 have their own mapping; any other value is reported as STOP.
        val stateMapping = when (state) {
            3 -> PlayStates.CAN_PLAY
            2 -> PlayStates.BUFFERING
            4 -> PlayStates.ENDED
            else -> PlayStates.STOP
        }
        // The state is recorded before terminate(), so ENDED reaches the session before it closes.
        session.recordPlaybackState(stateMapping, eventTime.e)
        if (stateMapping == PlayStates.ENDED) {
            session.terminate()
        }
    }

    // play when ready changed
    override fun y(eventTime: b_2.a_2, playWhenReady: Boolean) {
        val stateMapping = if (playWhenReady) PlayStates.PLAYING else PlayStates.PAUSE
        session.recordPlaybackState(stateMapping, eventTime.e)
        // Only a PAUSE stops playback, and only after that state has been recorded.
        if (stateMapping == PlayStates.PAUSE) {
            session.stopPlayback()
        }
    }

    // playback parameters changed
    override fun n(
        eventTime: b_2.a_2,
        playbackParameters: PlaybackParameters
    ) {
        session.recordEvent(hashMapOf("android.playbackSpeed" to playbackParameters.a))
    }

    // player error
    override fun e(eventTime: b_2.a_2, error: PlaybackException) {
        session.recordError(
            error.message ?: "unknown exoplayer error",
            ErrorSeverities.ERROR,
            error.cause?.message
        )
    }

    // position discontinuity
    override fun d(
        reason: Int,
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        eventTime: b_2.a_2
    ) {
        // Period info is re-sent only when the ad group, the ad index or the media item URI
        // changes; other discontinuities skip it but still record their reason below.
        if ((oldPosition.h != newPosition.h ||
                    oldPosition.i != newPosition.i)
            || (oldPosition.c?.b?.a != newPosition.c?.b?.a)) {

            val period = newPosition.e.let {
                eventTime.b.f(it, Timeline.Period(), false)
            }
            // An h of -1 marks non-ad content, and then isAd, adGroupIndex and adIndexInAdGroup
            // stay null.
            val isAd=newPosition.h!=-1
            session.setNetworkInfo(
                PeriodModel(
                    period= newPosition.e,
                    mediaItemUri =newPosition.c?.b?.a?.toString(),
                    isAd = if(isAd) period.h(newPosition.h) else null, //null if not an ad
                    adGroupIndex = if(isAd) newPosition.h else null,
                    adIndexInAdGroup = if(isAd) newPosition.i else null,
                    periodDuration = N_2.e0(period.d),
                    oldPositionMs = oldPosition.f,
                    newPositionMs = newPosition.f,
                )
            )
        }

        val s=when (reason) {
            1 -> PlayStates.SEEKING
            0 -> PlayStates.DISCONTINUITY_REASON_AUTO_TRANSITION
            4 -> PlayStates.DISCONTINUITY_REASON_REMOVE
            3 -> PlayStates.DISCONTINUITY_REASON_SKIP
            2 -> PlayStates.DISCONTINUITY_REASON_SEEK_ADJUSTMENT
            5 -> PlayStates.DISCONTINUITY_REASON_INTERNAL
            else->null
        }
        // Reasons outside 0..5 record no state at all.
        if(s==null)
            return

        session.recordPlaybackState(
            playState = s,
            timestamp = eventTime.e,
        )
    }

    // tracks changed
    override fun j(eventTime: b_2.a_2, tracks: Tracks) {
        // An error is recorded only when tracks of that type exist but d(type, true) is false; an
        // item with no such tracks records nothing.
        if(tracks.a(2) && !tracks.d(2, true))
            session.recordError("No supported video track found", ErrorSeverities.CRITICAL )
        if(tracks.a(1) && !tracks.d(1, true))
            session.recordError("No supported audio track found", ErrorSeverities.CRITICAL )



        //Selected subtitle (captions)
        val subtitleGroups = tracks.a
            .filter { it.a != 0 } //groups with an empty length are ignored
            .filter { it.b.c == 3 }

        // Every group with a flagged track is recorded with true, so more than one subtitle event
        // can be sent per call.
        var subtitleRecorded=false
        var firstSubtitle:Format?=null
        subtitleGroups.forEach { group ->
            // first flagged track of the group, if any
            val trackIndex=(0 until group.a).firstOrNull { group.e[it] }

            // With no flagged track, index 0 is used, so firstSubtitle holds track 0 of the first
            // matching group.
            val subtitle=group.a(trackIndex?:0)
            if(firstSubtitle==null)
                firstSubtitle=subtitle

            if(trackIndex!=null){
                session.recordEvent(buildSubtitleTrackMap(subtitle,true))
                subtitleRecorded=true
            }
        }
        // no flagged track: record the first subtitle found
        if(firstSubtitle!=null && !subtitleRecorded){
            session.recordEvent(buildSubtitleTrackMap(firstSubtitle!!,false))
        }

    }

    // surface size changed
    override fun f(eventTime: b_2.a_2, width: Int, height: Int) {
        session.recordEvent(hashMapOf("android.surfaceSize" to "${width}x$height"))

    }

    // device volume changed
    override fun o(eventTime: b_2.a_2, volume: Int) {
        // Changes are ignored once the session is closed, and negative volumes are skipped.
        if(session.state.isClosed)
            return
        val recorder = session.recorder
        if (volume >= 0)
            // Volumes are summed per event, starting from 0 when unset, e.g. events of 5 then 7
            // give 12.
            recorder.volumeControlledPlayTime = (recorder.volumeControlledPlayTime ?: 0) + volume
    }

    // player events
    override fun w(player: Player, events: b_2.b_3) {
        // Nothing is recorded while z0().p() holds, so the start-up block below waits until it is
        // false.
        if(player.z0().p())
            return

        // The flag is set first, so the start-up event and PeriodModel go out once per listener.
        if(!sessionStarted){
            sessionStarted = true
            session.recordEvent(mapOf(
                "android.player" to "androidx.media3",
                "android.player.version" to "1.4.1"
            ))

            val period = player.z0().f(player.B(), Timeline.Period(), false)
            val isAd=player.q0()!=-1
            session.setNetworkInfo(PeriodModel(
                period=player.B(),
                mediaItemUri = player.P0()?.b?.a?.toString(),
                isAd = if(isAd) period.h(player.q0()) else null, //null if not an ad
                adGroupIndex = if(isAd) player.q0() else null,
                adIndexInAdGroup = if(isAd) player.O() else null,
                periodDuration = N_2.e0(period.d).takeIf { it >= 0 },
                oldPositionMs = null,
                newPositionMs = player.M0(),
            ))
        }

        val mediaItem = player.P0()?.b?.c

        // Equality check; because lastMediaItem starts as null, an item whose c is null is never
        // processed.
        if (mediaItem == lastMediaItem) //nothing new
            return

        // Updated even when the DRM value cannot be stored, so the same item is not retried.
        lastMediaItem = mediaItem
        if (mediaItem != null){
            DrmModel(
                subscriptionId = mediaItem.a.toString(),
                deviceId = mediaItem.b.toString()).also{
                // The DRM model is built but dropped if the session has closed.
                if (!session.state.isClosed)
                    session.recorder.drm = it
            }
        }
    }

    // video decoder initialized
    override fun s(
        eventTime: b_2.a_2,
        decoderName: String,
        initializationDurationMs: Long
    ) {
        session.recordEvent(
            mapOf(
                "android.decoder.video" to decoderName,
                "android.decoder.video.initInMillis" to initializationDurationMs
            )
        );
    }

    // audio decoder initialized
    override fun l(
        eventTime: b_2.a_2,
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
    override fun u(
        eventTime: b_2.a_2,
        format: Format,
    ) {
        // Integer division, e.g. format.i of 2500000 gives 2500.
        session.recordPlaybackState(PlayStates.SWITCHED, eventTime.e, format.i / 1000)
    }

    // audio input format changed
    override fun c(
        eventTime: b_2.a_2,
        format: Format
    ) {
        session.recordEvent(hashMapOf("android.audioTrack" to hashMapOf("lang" to format.d, "label" to format.b)))
    }

    // drm session manager error
    override fun k(eventTime: b_2.a_2, error: Exception) {
        session.recordError(
            error.message ?: "unspecified exoplayer drm error",
            ErrorSeverities.ERROR,
            error.cause?.message
        )
    }

    // load error
    override fun m(
        eventTime: b_2.a_2,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException
    ) {
        session.recordError(
            error.message ?: "unknown exoplayer error",
            ErrorSeverities.WARNING,
            error.cause?.message
        )
    }

    // video codec error
    override fun v(
        eventTime: b_2.a_2,
        error: Exception
    ) {
        session.recordError(
            error.message ?: "unknown exoplayer video codec error",
            ErrorSeverities.WARNING,
            error.cause?.message
        )

    }

    // audio codec error
    override fun t(
        eventTime: b_2.a_2,
        error: Exception
    ) {
        session.recordError(
            error.message ?: "unknown exoplayer audio codec error",
            ErrorSeverities.WARNING,
            error.cause?.message
        )
    }

    // audio sink error
    override fun p(
        eventTime: b_2.a_2,
        error: Exception
    ) {
        // The message is fixed; the exception message goes in as detail and its cause is dropped.
        session.recordError("AudioSinkError", ErrorSeverities.ERROR, error.message)

    }

    // audio underrun
    override fun h(
        eventTime: b_2.a_2,
        bufferSize: Int,
        elapsedSinceLastFeedMs: Long
    ) {
        session.recordError(
            "Audio underrun",
            ErrorSeverities.ERROR,
            "bufferSize=$bufferSize ms elapsed=$elapsedSinceLastFeedMs ms"
        )

    }

    // load completed: samples the throughput
    override fun q(
        eventTime: b_2.a_2,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        val type=mediaLoadData.b
        // Only load types 0 and 2 are sampled.
        if(type != 0 && type != 2)
            return

        // Loads with c below 25 or elapsed under 2000 ms are skipped, so the divisor is never
        // below 25.
        if(loadEventInfo.c<25)
            return
        val elapsed=loadEventInfo.d
        if(elapsed<2.seconds.inWholeMilliseconds)
            return
        // e.g. elapsed 4000 and c 100 give 4000 * 8 / 100 = 320.
        val throughput=(elapsed * 8 / loadEventInfo.c).toInt()
        session.recorder.throughput.sampler.record(throughput)
    }

    // load started: logs the CMCD request headers
    override fun g(
        eventTime: b_2.a_2,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        loadEventInfo.a.e.let {
            CmcdModel.parseCmcdHeader(it).apply {
                // Only non-empty parsed headers are logged, stamped with recorder.time.
                if (isNotEmpty())
                    session.recorder.cmcdLogger.log(CmcdModel(session.recorder.time, this))
            }
        }

    }
}

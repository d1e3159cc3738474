/*
 * Takes a snapshot of a SessionController as one beacon payload when the object is constructed.
 * Each property is computed once, in declaration order, from the recorder's queues and the session
 * state, and is converted into the Beacon models. toMap later assembles these values under short
 * keys. Building an event is not read-only: it calls markAllSent on the recorder's collections and
 * can clear session.state.canSend. Each construction therefore takes its own batch. The first
 * rendition, number 0, also carries stream, application and device details in the map.
 */
package io.evrirex.streamanalytics

import android.os.Build
import kotlin.math.roundToInt

internal class BeaconEvent(val session: SessionController) : JsonModel() {
    val sessionId = session.recorder.sessionId

    val renditionNumber = session.recorder.renditionNumber

    /**
     * Milliseconds elapsed since the recorder's start time; for example, a start of 1000 and a
     * current time of 6500 gives 5500.
     */
    val time = BeaconExecutor.executor.let {
        System.currentTimeMillis() - session.recorder.startTime
    }

    val customData = session.recorder.customData
        .markAllSent().map { (time, data) ->
            BeaconCustomData(
                t = time, cd = data
            )
        }

    val playbackSamples = session.recorder.playStates
        .markAllSent().map { item ->
            BeaconPlayState(
                timestamp = item.elapsedMillis,
                stateId = item.playState.apiValue,
                playbackPosition = item.currentPlaybackPositionInMillis,
                playbackRate = item.currentPlaybackRateInKbps,
            )
        }

    val errors = session.recorder.errors
        .markAllSent().map { item ->
            BeaconError(
                sid = item.errorSeverity.ordinal,
                t = item.elapsedMillis,
                em = item.displayMessage,
                ed = item.errorDescription,
            )
        }

    val droppedFrames = session.recorder.droppedFrames

    val cdn = session.recorder.cdn?.let { BeaconCdn(it.cdnName, it.cdnEdgeIp) }

    /**
     * Evaluates to true when the session is terminated and to null otherwise, never false, so the
     * key only ever carries a positive value.
     */
    val startFlag = session.state.run { if (terminated) terminated else null }

    /**
     * Evaluates to false when not playing and to null while playing.
     */
    val sessionRestored = session.state.run { if (playing) null else playing }

    val performance = session.recorder.periodModel?.let {
        BeaconPeriod(
            periodUid = it.periodUid,
            periodNumber = it.periodNumber,
            periodUri = it.periodUri,
            serverSideAd = it.serverSideAd,
            adGroup = it.adGroup,
            adIdInGroup = it.adIdInGroup,
            durationMs = it.durationMs,
            oldPosition = it.oldPosition,
            newPosition = it.newPosition,
        )
    }

    val drm = session.recorder.drmModel?.let { AppUriParams(it.scheme, it.uri) }

    /**
     * fullInformation is true only for the first entry built while canSend is set, and that entry
     * clears the flag. With canSend true and three entries, the flags come out true, false, false.
     */
    val cmcdEntries = session.recorder.cmcdModels.markAllSent().map {
        BeaconCmcd(
            time = it.time,
            cmcd = it,
            fullInformation = session.state.run { if (canSend) true.also { canSend = false } else false },
        )
    }

    /**
     * Null when no samples exist. Otherwise, samples 100, 200 and 301 give min 100, max 301, avg
     * 200 (200.33 rounded) and cur 301.
     */
    val networkThroughput = session.recorder.throughput.values.run {
        if (items.isEmpty()) null
        else markAllSent().run {
            BeaconNetworkThroughput(
                minimum = minOrNull(),
                maximum = maxOrNull(),
                average = average().roundToInt(),
                current = lastOrNull()
            )
        }
    }

    /**
     * Present only when logging is enabled. cma is the rounded average of the valueStore values,
     * or 0 when there are none, and the other entries are constants.
     */
    val adInfo: Map<String, Any?>? =
        if (session.config.enableLogging) session.recorder.valueStore.run {
            mapOf(
                "bl" to null,
                "cma" to values.run { if (items.isEmpty()) 0 else markAllSent().average().roundToInt() },
                "brnwh" to 0L,
                "chg" to null,
                "psm" to null,
                "bat" to 0,
            )
        } else null

    /**
     * Null values are still inserted as entries rather than left out.
     */
    override fun toMap(): Map<String, Any?> = hashMapOf<String, Any?>(
        "sid" to sessionId,
        "rn" to renditionNumber,
        "t" to time,
        "cd" to customData,
        "cmcds" to cmcdEntries,
        "ps" to playbackSamples,
        "es" to errors,
        "netthr" to networkThroughput,
        "df" to droppedFrames,
        "cdn" to cdn,
        "st" to startFlag,
        "sr" to sessionRestored,
        "per" to performance,
        "drm" to drm,
        "aninf" to adInfo
    )
        .apply {
            // putAll replaces the aninf entry with a copy of adInfo that adds bcmah, or with null
            // when adInfo is null.
            if (renditionNumber == 0) putAll(
                hashMapOf(
                    "susid" to sessionId,
                    "it" to initialTime,
                    "mu" to mediaUrl,
                    "mt" to mediaType,
                    "ms" to mediaSource,
                    "mc" to mediaCodec,
                    "tid" to null,
                    "mid" to mediaId,
                    "crid" to null,
                    "av" to appVersion,
                    "an" to appName,
                    "lv" to libraryVersion,
                    "ama" to deviceManufacturer,
                    "adn" to deviceModel,
                    "adv" to androidSdkVersion,
                    "aninf" to
                            (adInfo?.toMutableMap()?.also { item ->
                                item["bcmah"] = bufferedMediaAhead
                            }),
                )
            )
        }

    val libraryVersion = "1.4.1"
    val bufferedMediaAhead = 0.0
    // device info
    val deviceManufacturer = Build.MANUFACTURER
    val deviceModel = Build.MODEL
    val androidSdkVersion = Build.VERSION.SDK_INT

    /**
     * These stay null unless renditionNumber is 0. The init block below must come after them,
     * because initializers run in textual order and a later = null would reset the values.
     */
    private var initialTime: Long? = null
    private var mediaUrl: String? = null
    private var mediaType: String? = null
    private var mediaSource: String? = null
    private var mediaCodec: String? = null
    private var mediaId: String? = null
    private var appVersion: String? = null
    private var appName: String? = null

    init {
        // Stream and application details are only sent with the first rendition
        if (session.recorder.renditionNumber == 0) {
            initialTime = session.recorder.startTime
            val config = session.config
            mediaUrl = config.mediaUrl
            mediaType = config.mediaTitle
            mediaSource = config.mediaSeries
            mediaCodec = config.mediaCategory
            mediaId = config.mediaId
            appVersion = config.applicationVersion
            appName = config.applicationName
        }
    }
}

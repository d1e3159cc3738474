package io.evrirex.streamanalytics

import java.net.HttpURLConnection
import java.util.UUID

/**
 * Everything one session records between two beacons. Each list keeps its items until a beacon
 * carrying them was accepted; [clearSentEvents] then drops them and counts the rendition.
 */
internal class EventRecorder(val config: EvrirexIoSessionConfiguration) {
    val sessionId: String = UUID.randomUUID().toString()

    /** When the session was created; elapsed times in beacons count from here. */
    val startTime: Long = System.currentTimeMillis()

    /** When the session's beacon timer last started. */
    var timeStamp: Long = startTime

    /** How many beacons were accepted; the first one (0) carries the stream and app details. */
    var renditionNumber: Int = 0

    /** The beacon interval variant sent with the CDN probe (see SessionManager). */
    var ern: Int = 0

    val customData = Clearable<Pair<Long, LinkedHashMap<String, Any?>>>()
    val playStates = Clearable<PlayState>()
    val errors = Clearable<Error>()
    val cmcdModels = Clearable<CmcdModel>()
    val throughput = IntegerStore()
    val valueStore = ValueStore(config)

    /** The device volume changes summed over the session. */
    var volumeControlledPlayTime: Int? = null

    var droppedFrames: Int? = null
    var cdn: ContentDeliveryNetwork? = null
    var periodModel: PeriodModel? = null
    var drmModel: DrmModel? = null

    /** Records a CDN name or edge address from the probe's headers; false when neither is sent. */
    fun isCdnAvailable(connection: HttpURLConnection): Boolean {
        val name = NetworkConstants.cdnHeaderNames.firstNotNullOfOrNull { connection.getHeaderField(it) }
        val edgeIp = NetworkConstants.ipHeaderNames.firstNotNullOfOrNull { connection.getHeaderField(it) }
        if (name == null && edgeIp == null) return false
        cdn = ContentDeliveryNetwork(name, edgeIp)
        return true
    }

    /** Drops what the accepted beacon carried and moves on to the next rendition. */
    fun clearSentEvents() {
        customData.clearSent()
        playStates.clearSent()
        errors.clearSent()
        cmcdModels.clearSent()
        throughput.values.clearSent()
        valueStore.values.clearSent()
        renditionNumber++
    }
}

package io.evrirex.streamanalytics

/**
 * Media play states
 *
 * @property playState One of the defined playstates
 * @property currentPlaybackPositionInMillis The playback position in milliseconds
 * @property currentPlaybackRateInKbps the playback rate in kilobits per second (kbps); e.g. 123
 */
internal data class PlayState(val initialisationTimeStamp: Long, val playState: PlayStates, val currentPlaybackPositionInMillis: Long?, val currentPlaybackRateInKbps: Int?) {
    /**
     * This is the time since initialisationTimeStamp, taken once at construction. The executor is
     * only referenced.
     */
    val elapsedMillis = BeaconExecutor.executor.let { System.currentTimeMillis() - initialisationTimeStamp }
}

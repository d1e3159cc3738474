/*
 * Holds one play-state sample for a beacon, and toMap puts its four fields under short keys.
 */
package io.evrirex.streamanalytics

/**
 * Media play state as sent in a beacon
 */
data class BeaconPlayState(
    val timestamp: Long,
    val stateId: Int,
    val playbackPosition: Long?,
    val playbackRate: Int?
): JsonModel() {
    override fun toMap(): Map<String, Any?> {
        return mapOf(
            "t" to timestamp,
            "id" to stateId,
            "pp" to playbackPosition,
            "pr" to playbackRate
        )
    }

    /**
     * Prints fields under their beacon keys rather than the property names.
     */
    override fun toString(): String {
        return "BeaconPlayState(t=$timestamp, id=$stateId, pp=$playbackPosition, pr=$playbackRate)"
    }

}

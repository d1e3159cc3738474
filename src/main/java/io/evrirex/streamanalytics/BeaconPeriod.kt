/*
 * Holds one media period for a beacon; toMap puts each field under a short key and keeps absent
 * values as nulls.
 */
package io.evrirex.streamanalytics

/**
 * Media period as sent in a beacon
 */
data class BeaconPeriod(
    val periodUid: String,
    val periodNumber: Int?,
    val periodUri: String?,
    val serverSideAd: Boolean?,
    val adGroup: Int?,
    val adIdInGroup: Int?,
    val durationMs: Long?,
    val oldPosition: Long?,
    val newPosition: Long?
): JsonModel() {
    /**
     * Every key is present even when its value is null, so the map always has nine entries.
     */
    override fun toMap(): Map<String, Any?> {
        return mapOf(
            "pid" to periodUid,
            "anpn" to periodNumber,
            "anuri" to periodUri,
            "anssa" to serverSideAd,
            "anag" to adGroup,
            "anai" to adIdInGroup,
            "andu" to durationMs,
            "anop" to oldPosition,
            "annp" to newPosition
        )
    }

}

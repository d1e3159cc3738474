/*
 * Converts a CmcdModel snapshot into a timestamped map. It copies a fixed subset of the model's
 * keys with per-key type coercion, and withholds six of those keys unless full information is
 * requested.
 */
package io.evrirex.streamanalytics

internal data class BeaconCmcd(
    val time: Long,
    val cmcd: CmcdModel,
    val fullInformation: Boolean,
) : JsonModel() {
    /**
     * Each value is cast or converted on its own. An as? Int cast yields null when the stored
     * value has another type, so a Long stored under br becomes null. By contrast, d and dl accept
     * any Number, so an Int 4000 becomes 4000L.
     */
    override fun toMap(): Map<String, Any?> {
        val data = cmcd.map
        // Some keys are only reported when full information is requested
        val map = if (fullInformation) data else emptyMap()
        return mapOf(
            "t" to time,
            "cmcd" to mapOf(
                "br" to data["br"] as? Int,
                "bl" to data["bl"] as? Int,
                "bs" to map["bs"] as? Boolean,
                "cid" to map["cid"]?.toString(),
                "d" to (data["d"] as? Number)?.let(Number::toLong),
                "dl" to (data["dl"] as? Number)?.toLong(),
                "mtp" to data["mtp"] as? Int,
                "nor" to data["nor"]?.toString(),
                "nrr" to data["nrr"]?.toString(),
                "ot" to data["ot"]?.toString(),
                "pr" to (data["pr"] as? Number)?.toFloat(),
                "rtp" to data["rtp"] as? Int,
                "sf" to map["sf"]?.toString(),
                "sid" to map["sid"]?.toString(),
                "st" to map["st"]?.toString(),
                "su" to data["su"] as? Boolean,
                "tb" to data["tb"] as? Int,
                "v" to map["v"] as? Int,
            )
        )
    }
}

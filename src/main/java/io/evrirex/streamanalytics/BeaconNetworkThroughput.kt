/*
 * Holds throughput aggregates computed in BeaconEvent, exposed under the min, max, avg and cur
 * keys; any of them may be null.
 */
package io.evrirex.streamanalytics

internal data class BeaconNetworkThroughput(
    val minimum: Int?,
    val maximum: Int?,
    val average: Int?,
    val current: Int?,
) : JsonModel() {
    override fun toMap() = mapOf(
        "min" to minimum,
        "max" to maximum,
        "avg" to average,
        "cur" to current,
    )
}

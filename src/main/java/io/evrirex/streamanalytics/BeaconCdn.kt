/*
 * Carries two nullable strings, exposed under keys n and ceip.
 */
package io.evrirex.streamanalytics

internal data class BeaconCdn(val n: String?, val ceip: String?) : JsonModel() {
    override fun toMap() = mapOf(
        "n" to n,
        "ceip" to ceip,
    )
}

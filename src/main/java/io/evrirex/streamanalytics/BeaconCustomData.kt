/*
 * Pairs a timestamp with a custom-data map, emitted under keys t and cd.
 */
package io.evrirex.streamanalytics

internal data class BeaconCustomData(val t: Long, val cd: LinkedHashMap<String, Any?>) : JsonModel() {
    override fun toMap() = mapOf(
        "t" to t,
        "cd" to cd,
    )
}

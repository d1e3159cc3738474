/*
 * Serializes one recorded error: its timestamp, severity id, message and optional description,
 * under short keys.
 */
package io.evrirex.streamanalytics

internal data class BeaconError(
    val t: Long,
    val sid: Int,
    val em: String,
    val ed: String?,
) : JsonModel() {
    override fun toMap(): Map<String, Any?> = mapOf(
        "t" to t,
        "sid" to sid,
        "em" to em,
        "ed" to ed,
    )
}

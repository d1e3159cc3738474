/*
 * Holds tracking values read from JSON by Jackson, one property per JSON key. Every field is
 * nullable, so a key missing from the payload becomes null instead of failing the read. The class
 * is one implementation of NielsenTrackingConfig.
 */
package tv.arte.plus7.api.common

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped, so extra keys in the payload do not break parsing. length is the
 * only numeric field.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class EvdevioTrackingConfig(
    @JsonProperty("type") val type: String?,
    @JsonProperty("assetid") val assetid: String?,
    @JsonProperty("program") val program: String?,
    @JsonProperty("title") val title: String?,
    @JsonProperty("length") val length: Int?,
    @JsonProperty("islivestn") val islivestn: String?,
    @JsonProperty("cli_md") val cli_md: String?,
    @JsonProperty("cli_ch") val cli_ch: String?,
    @JsonProperty("cli_cn") val cli_cn: String?,
    @JsonProperty("nol_p0") val nol_p0: String?,
    @JsonProperty("nol_p1") val nol_p1: String?,
    @JsonProperty("nol_p2") val nol_p2: String?,
    @JsonProperty("nol_p13") val nol_p13: String?
) : NielsenTrackingConfig

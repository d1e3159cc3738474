package sstmodel

import com.fasterxml.jackson.annotation.JsonProperty

/** The consent flags sent with each server-side tracking event. */
data class SSTFlags(
    @field:JsonProperty("stats") val statsEnabled: Boolean,
    @field:JsonProperty("tracking") val trackingEnabled: Boolean,
    @field:JsonProperty("recommendation") val recommendationEnabled: Boolean,
)

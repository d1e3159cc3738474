/*
 * Top-level tracking event: a time string, type, action and client, plus optional frontend, API
 * and source contexts.
 */
package sst.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import tv.arte.plus7.core.model.serversidetracking.SSTAction
import tv.arte.plus7.core.model.serversidetracking.SSTType

/**
 * apiContext has no default, so every constructor call must pass it, even as null, while
 * frontendContext and source may be left out.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SSTData(
    @field:JsonProperty("time") val timestamp: String,
    @field:JsonProperty("type") val type: SSTType,
    @field:JsonProperty("action") val action: SSTAction,
    @field:JsonProperty("client") val client: SSTClient,
    @field:JsonProperty("frontendContext") val frontendContext: SSTFrontendContext? = null,
    @field:JsonProperty("apiContext") val apiContext: SSTApiContext?,
    @field:JsonProperty("source") val source: SSTSource? = null
)

/*
 * Client block of an event, bundling an id, optional abv, language, app details, user and consent
 * flags into one JSON object.
 */
package sst.model

import com.fasterxml.jackson.annotation.JsonProperty
import sstmodel.SSTFlags

data class SSTClient(
    @field:JsonProperty("id") val id: String,
    @field:JsonProperty("abv") val abv: String?,
    @field:JsonProperty("language") val language: String,
    @field:JsonProperty("app") val app: SSTApp,
    @field:JsonProperty("user") val user: SstUser,
    @field:JsonProperty("consent") val consent: SSTFlags
)

/*
 * Describes the sending app under the Kotlin name androidVersion for JSON "osv"; name and os have
 * defaults, so callers supply only the other five values.
 */
package sst.model

import com.fasterxml.jackson.annotation.JsonProperty

data class SSTApp(
    @field:JsonProperty("name") val name: String = "sampleapp-android",
    @field:JsonProperty("version") val version: String,
    @field:JsonProperty("build") val build: String,
    @field:JsonProperty("deviceType") val deviceType: String,
    @field:JsonProperty("os") val os: String = "ANDROID",
    @field:JsonProperty("osv") val androidVersion: String,
    @field:JsonProperty("subset") val subset: String?
)

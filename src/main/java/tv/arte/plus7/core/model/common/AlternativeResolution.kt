/*
 * Holds one image variant, its URL and pixel size, as an immutable value that Jackson reads from
 * and writes to JSON.
 */
package tv.arte.plus7.core.model.common

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonPropertyOrder

/**
 * Unknown keys are skipped on read, and a null imageSize is left out on write.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder("url", "width", "height", "imageSize")
data class AlternativeResolution(
    @JsonProperty("url")
    val url: String,

    @JsonProperty("width")
    val width: Int,

    @JsonProperty("height")
    val height: Int,

    @JsonProperty("imageSize")
    val imageSize: String?
)

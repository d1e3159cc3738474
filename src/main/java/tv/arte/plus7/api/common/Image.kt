/*
 * Describes an image that Jackson reads from and writes to JSON: unknown fields are skipped, null
 * fields are left out of the output, and properties are written in a fixed order. Each of the five
 * lazy properties takes the url of the first alternate resolution whose imageSize equals one size
 * from ImageSizeConfig. Callers can therefore ask for a named shape instead of scanning the list
 * themselves.
 */
package tv.arte.plus7.api.common

import tv.arte.plus7.core.model.common.AlternativeResolution

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonPropertyOrder
import images.ImageSizeConfig

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder("url", "width", "height", "format", "alternateResolutions")
data class Image(
    @JsonProperty("url")
    var url: String,

    @JsonProperty("width")
    var width: Int,

    @JsonProperty("height")
    var height: Int,

    @JsonProperty("format")
    var format: String,

    @JsonProperty("alternateResolutions")
    var alternateResolutions: List<AlternativeResolution>?
) {
    // Every lookup below matches against the configured size of its name and falls back to the main url.
    val bigLandscapeUrl: String by lazy {
        // Each lazy value is computed once, on first read, so reassigning url or
        // alternateResolutions afterwards does not change a value already read.
        alternateResolutions?.find { ImageSizeConfig.bigLandscapeImageSize.imageSize == it.imageSize }?.url
            ?: url
    }

    val smallPortraitUrl: String by lazy {
        alternateResolutions?.find { ImageSizeConfig.smallPortraitImageSize.imageSize == it.imageSize }?.url
            ?: url
    }

    val smallLandscapeUrl: String by lazy {
        alternateResolutions?.find { ImageSizeConfig.smallLandscapeImageSize.imageSize == it.imageSize }?.url
            ?: url
    }

    val smallSquareUrl: String by lazy {
        alternateResolutions?.find { ImageSizeConfig.smallSquareImageSize.imageSize == it.imageSize }?.url
            ?: url
    }

    val bigSquareUrl: String by lazy {
        alternateResolutions?.find { ImageSizeConfig.bigSquareImageSize.imageSize == it.imageSize }?.url
            ?: url
    }
}

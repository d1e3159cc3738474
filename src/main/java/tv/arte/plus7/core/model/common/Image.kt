/*
 * Describes an image read from and written to JSON, with a main url and dimensions plus an
 * optional list of alternate resolutions. Five lazy properties each pick the url for one
 * configured size, so callers get a usable url without checking which resolutions exist.
 */
package tv.arte.plus7.core.model.common

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonPropertyOrder
import images.ImageSizeConfig.bigLandscapeImageSize
import images.ImageSizeConfig.bigSquareImageSize
import images.ImageSizeConfig.smallLandscapeImageSize
import images.ImageSizeConfig.smallPortraitImageSize
import images.ImageSizeConfig.smallSquareImageSize

/**
 * Null fields, such as a missing alternateResolutions list, are left out when written, and unknown
 * input keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder("url", "width", "height", "format", "alternateResolutions")
data class Image(
  @JsonProperty("url") var url: String,
  @JsonProperty("width") var width: Int,
  @JsonProperty("height") var height: Int,
  @JsonProperty("format") var format: String,
  @JsonProperty("alternateResolutions") var alternateResolutions: List<AlternativeResolution>?
) {

  // Each variant looks up the alternate resolution matching the configured size of its name,
  // falling back to the main url.
  val bigLandscapeUrl: String by lazy {
    // Computed once on first access, so later changes to the var fields url or
    // alternateResolutions are not reflected. If sizes repeat, the first match wins.
    alternateResolutions?.firstOrNull { it.imageSize == bigLandscapeImageSize.imageSize }
      ?.url ?: url
  }

  val smallPortraitUrl: String by lazy {
    alternateResolutions?.firstOrNull { it.imageSize == smallPortraitImageSize.imageSize }
      ?.url ?: url
  }

  val smallLandscapeUrl: String by lazy {
    alternateResolutions?.firstOrNull { it.imageSize == smallLandscapeImageSize.imageSize }
      ?.url ?: url
  }

  val smallSquareUrl: String by lazy {
    alternateResolutions?.firstOrNull { it.imageSize == smallSquareImageSize.imageSize }
      ?.url ?: url
  }

  val bigSquareUrl: String by lazy {
    alternateResolutions?.firstOrNull { it.imageSize == bigSquareImageSize.imageSize }
      ?.url ?: url
  }
}

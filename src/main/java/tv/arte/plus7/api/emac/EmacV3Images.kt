/*
 * Groups an item's images by orientation from the "landscape", "square" and "portrait" keys; any
 * missing key leaves its field null.
 */
package tv.arte.plus7.api.emac

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class EmacV3Images(
	@param:JsonProperty("landscape") val emacLandscapeImages: EmacV3Image?,
	@param:JsonProperty("square") val emacSquareImage: EmacV3Image?,
	@param:JsonProperty("portrait") val emacPortraitImages: EmacV3Image?
) : Serializable

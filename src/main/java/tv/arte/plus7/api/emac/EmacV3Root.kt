/*
 * Models a whole page: Jackson reads the title, language, page id, optional parent, optional stats
 * and the ordered zone list. As an ItemContainer it returns itself as items, so container-based
 * code receives the entire page.
 */
package tv.arte.plus7.api.emac

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonPropertyOrder
import tv.arte.plus7.api.common.ItemContainer

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder(
	"id",
	"page",
	"language",
	"support",
	"url",
	"level",
	"parent",
	"title",
	"description",
	"zones")
data class EmacV3Root(
	@param:JsonProperty("title") val title: String?,
	@param:JsonProperty("language") val language: String,
	@param:JsonProperty("zones") val emacV3Zones: List<EmacV3ZoneModel>,
	@param:JsonProperty("parent") val emacV3Parent: EmacV3Parent?,
	@param:JsonProperty("page") val page: String,
	@param:JsonProperty("stats") val stats: Stats?
) : ItemContainer<EmacV3Root> {
	/**
	 * Keeping items out of JSON output is needed because the getter returns the root itself, and
	 * writing it would recurse.
	 */
	@get:JsonIgnore
	override val items: EmacV3Root
		get() = this
}

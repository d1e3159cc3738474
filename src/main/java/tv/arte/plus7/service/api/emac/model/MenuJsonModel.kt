/*
 * Maps the menu JSON's "main" and "secondary" arrays, and acts as its own ItemContainer payload.
 */
package tv.arte.plus7.service.api.emac.model

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import tv.arte.plus7.api.common.ItemContainer
import java.util.ArrayList

class MenuJsonModel : ItemContainer<MenuJsonModel> {

	@JsonProperty("main")
	var categories: List<MenuJsonItem>? = null

	@JsonProperty("secondary")
	var secondaryMenuCategories: List<MenuJsonItem>? = null

	@get:JsonIgnore
	override val items: MenuJsonModel
		get() = this

	/**
	 * Builds a new list with main entries first, then secondary ones. A null array adds nothing,
	 * so two nulls give an empty list.
	 */
	fun menuItems(): List<MenuJsonItem> {
		return ArrayList<MenuJsonItem>().apply {
			categories?.let { addAll(it) }
			secondaryMenuCategories?.let { addAll(it) }
		}
	}
}

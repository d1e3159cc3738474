/*
 * Category list that satisfies ItemContainer by returning itself as items.
 */
package tv.arte.plus7.api.emac

import tv.arte.plus7.api.common.ItemContainer

class EmacCategories : ArrayList<EmacCategory>(), ItemContainer<EmacCategories> {
    override val items: EmacCategories = this
}

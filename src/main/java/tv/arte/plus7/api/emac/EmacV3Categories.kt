/*
 * A list of categories that serves as its own items.
 */
package tv.arte.plus7.api.emac

import tv.arte.plus7.api.common.ItemContainer

class EmacV3Categories : ArrayList<EmacV3Category>(), ItemContainer<EmacV3Categories> {

    override val items: EmacV3Categories = this
}

/*
 * A list of pages that serves as its own ItemContainer, with items returning the list itself.
 */
package tv.arte.plus7.core.model.emac

import tv.arte.plus7.core.model.common.ItemContainer

class EmacPages : ArrayList<EmacPage>(), ItemContainer<EmacPages> {
    override val items: EmacPages = this

    override val size: Int
        get() = super.size
}

package tv.arte.plus7.leanback.presentation.grid

import androidx.leanback.widget.OnItemViewSelectedListener

/**
 * Base of the TV grids whose view model loads the items page by page: the grid page of
 * [BaseGridFragment], whose error retry loads the grid again through [reload].
 */
abstract class GridFragment : BaseGridFragment() {

    /** The grid's view holder, null before the grid view is created. */
    val gridViewHolder
        get() = viewHolder

    /** Whether the page's title shows. */
    val showTitle: Boolean
        get() = titleShow

    /** Loads the grid's items. */
    abstract fun reload()

    override fun refreshPaging() = reload()

    /** The listener last handed to setOnItemViewSelectedListener through [onItemViewSelectedListener]. */
    internal var itemViewSelectedListener: OnItemViewSelectedListener? = null
}

/** The grid's item selection listener (leanback's grid fragment only offers its setter). */
var GridFragment.onItemViewSelectedListener: OnItemViewSelectedListener?
    get() = itemViewSelectedListener
    set(value) {
        itemViewSelectedListener = value
        setOnItemViewSelectedListener(value)
    }

package tv.arte.plus7.leanback.presentation.teaser

import android.view.View
import teaser.SearchItem

/** A TV page offering the actions of a teaser its cards show (on a long press). */
interface TeaserActionListener {
    fun onTeaserAction(view: View, item: SearchItem)
}

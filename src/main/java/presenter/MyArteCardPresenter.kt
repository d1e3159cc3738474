package presenter

import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.Presenter
import buttons.MyArteButtonListener
import cards.TeaserPresenter
import emptystate.EmptyStateItem
import teaseritems.TeaserClickListener
import tv.arte.plus7.R
import tv.arte.plus7.leanback.presentation.teaser.model.MyArteEmptyType

/**
 * Draws the items of a personal-page row: teasers and the show-all item as the teaser rows do,
 * and the empty state of a list as the name of that list.
 */
class MyArteCardPresenter(
    clickListener: TeaserClickListener?,
    private val buttonClickListener: MyArteButtonListener?,
) : Presenter() {

    private val teaserPresenter = TeaserPresenter(clickListener, null)

    private class EmptyViewHolder(view: TextView) : ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder = TeaserOrEmpty(parent)

    /** Holds both a teaser card and an empty-state text; binding shows the one the item needs. */
    private inner class TeaserOrEmpty(parent: ViewGroup) : ViewHolder(android.widget.FrameLayout(parent.context)) {
        val teaser: ViewHolder = teaserPresenter.onCreateViewHolder(parent)
        val empty = EmptyViewHolder(TextView(parent.context))

        init {
            (view as ViewGroup).addView(teaser.view)
            (view as ViewGroup).addView(empty.view)
        }
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        val holder = viewHolder as TeaserOrEmpty
        if (item is EmptyStateItem) {
            holder.teaser.view.visibility = ViewGroup.GONE
            holder.empty.view.visibility = ViewGroup.VISIBLE
            (holder.empty.view as TextView).setText(
                when (item.data) {
                    MyArteEmptyType.FAVOURITE -> R.string.my_arte__landing_page_favorites_title
                    MyArteEmptyType.LAST_VIEWED -> R.string.my_arte__landing_page_last_viewed_title
                    MyArteEmptyType.SUBSCRIPTIONS -> R.string.club__cluster_subscriptions_title
                }
            )
        } else {
            holder.empty.view.visibility = ViewGroup.GONE
            holder.teaser.view.visibility = ViewGroup.VISIBLE
            teaserPresenter.onBindViewHolder(holder.teaser, item)
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        val holder = viewHolder as TeaserOrEmpty
        teaserPresenter.onUnbindViewHolder(holder.teaser)
        (holder.empty.view as TextView).text = null
    }
}

/*
 * onCreateViewHolder builds a vertical card with a title and a subtitle. Binding a SearchItem
 * fills both texts and sets the click and long-press handlers, and unbinding clears them all
 * again. A click goes through TeaserCardClicks, which turns the item into a Teaser and hands it to
 * the navigator that FragmentNavigation finds for the page.
 */
package presenter

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.leanback.widget.Presenter
import navigator.FragmentNavigation
import teaser.SearchItem
import teaser.Teaser
import tv.arte.plus7.R
import tv.arte.plus7.leanback.presentation.teaser.TeaserActionListener

/**
 * The card of a teaser in a TV grid: its title and subtitle. A click opens the teaser
 * ([clicks]); a long press offers its actions ([actionListener]).
 */
class TeaserCardPresenter(
    private val actionListener: TeaserActionListener,
    private val clicks: TeaserCardClicks,
) : Presenter() {

    /**
     * Keeping both labels in the holder spares binding a search through the card's views.
     */
    class CardViewHolder(view: LinearLayout, val title: TextView, val subtitle: TextView) : ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val context = parent.context
        val colours = ContextCompat.getColorStateList(context, R.color.tv_entry_label)
        /**
         * With the parent's state duplicated, the labels' colour state list follows the card's
         * focus and pressed state.
         */
        val title = TextView(context).apply { setTextColor(colours); isDuplicateParentStateEnabled = true }
        val subtitle = TextView(context).apply { setTextColor(colours); isDuplicateParentStateEnabled = true }
        val card = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            isFocusable = true
            isFocusableInTouchMode = true
            setBackgroundResource(R.drawable.tv_entry_background)
            addView(title)
            addView(subtitle)
        }
        return CardViewHolder(card, title, subtitle)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        val holder = viewHolder as CardViewHolder
        val teaser = item as? SearchItem
        holder.title.text = teaser?.title
        holder.subtitle.text = teaser?.subtitle
        // Any item that is not a SearchItem shows empty, and its handlers are removed so a
        // recycled card cannot open the teaser it showed before.
        if (teaser == null) {
            holder.view.setOnClickListener(null)
            holder.view.setOnLongClickListener(null)
        } else {
            holder.view.setOnClickListener { clicks.onTeaserClicked(teaser) }
            holder.view.setOnLongClickListener {
                actionListener.onTeaserAction(it, teaser)
                // Returning true consumes the long press, so no click follows it.
                true
            }
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        val holder = viewHolder as CardViewHolder
        holder.view.setOnClickListener(null)
        holder.view.setOnLongClickListener(null)
        holder.title.text = null
        holder.subtitle.text = null
    }
}

/** Opens a clicked card's teaser through the navigator of [page]'s hosts. */
class TeaserCardClicks(private val page: Fragment) {
    fun onTeaserClicked(item: SearchItem) {
        // The deeplink wins over the program id; with both null the click does nothing. For
        // example, a null deeplink and a program id of "X" open Teaser("X").
        val id = item.deeplink ?: item.programId ?: return
        FragmentNavigation.findNavigator(page)?.showTeaser(Teaser(id))
    }
}

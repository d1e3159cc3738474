package cards

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.leanback.widget.Presenter
import rowitems.RowDataProvider
import rowitems.ShowMoreItem
import teaseritems.TeaserClickListener
import tv.arte.plus7.leanback.R
import tv.arte.plus7.leanback.presentation.rows.HomeRowPresenter
import tv.arte.plus7.leanback.presentation.teaser.TeaserViewImplTv
import tv.arte.plus7.viewmodel.Teaser
import tv.arte.plus7.viewmodel.TeaserInterface

/**
 * Draws the items of a teaser row on teaser cards ([TeaserViewImplTv]): a teaser of a program
 * teaser as the card binds it (title, image, badge; focus plays its clip), any teaser with its
 * title, subtitle and watch progress (from [dataProvider], or the teaser's own), a show-more item
 * as its title. Clicking a teaser opens it through [clickListener]; without one the card opens it
 * through its navigator.
 * A long press offers its actions through the page of the rows.
 */
class TeaserPresenter(
    private val clickListener: TeaserClickListener?,
    private val dataProvider: RowDataProvider?,
) : Presenter() {

    class TeaserViewHolder(
        val card: TeaserViewImplTv,
        val title: TextView,
        val subtitle: TextView,
        val progress: ProgressBar,
    ) : ViewHolder(card)

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val card = LayoutInflater.from(parent.context).inflate(R.layout.view_teaser_tv, parent, false) as TeaserViewImplTv
        return TeaserViewHolder(card, card.findViewById(R.id.title), card.findViewById(R.id.subtitle), card.findViewById(R.id.progress))
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        val holder = viewHolder as TeaserViewHolder
        when (item) {
            is TeaserInterface -> {
                (item as? Teaser)?.programTeaser?.let { holder.card.bind(it) }
                holder.title.text = item.title
                holder.subtitle.text = item.subtitle
                val progress = dataProvider?.getProgress(item) ?: item.getProgress()
                holder.progress.progress = progress
                holder.progress.visibility = if (progress > 0) ViewGroup.VISIBLE else ViewGroup.GONE
                clickListener?.let { listener ->
                    holder.view.setOnClickListener { listener.showTeaserDetails(it, item) }
                }
                // A long press offers the teaser's actions on the page that shows the row.
                holder.view.setOnLongClickListener { view ->
                    val page = runCatching { FragmentManager.findFragment<Fragment>(view) }.getOrNull()
                    (page as? HomeRowPresenter.TeaserActionListener)?.onTeaserAction(view, item) != null
                }
            }

            is ShowMoreItem -> {
                holder.title.text = item.title
                holder.subtitle.text = null
                holder.progress.visibility = ViewGroup.GONE
            }

            else -> {
                holder.title.text = null
                holder.subtitle.text = null
                holder.progress.visibility = ViewGroup.GONE
            }
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        val holder = viewHolder as TeaserViewHolder
        holder.view.setOnClickListener(null)
        holder.view.setOnLongClickListener(null)
        // A card taken for another item neither plays nor opens its former teaser.
        holder.card.stopClipPlayback()
        holder.card.teaser = null
        holder.title.text = null
        holder.subtitle.text = null
    }
}

package cards

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.leanback.widget.Presenter
import rowitems.RowDataProvider
import rowitems.ShowMoreItem
import teaseritems.TeaserClickListener
import tv.arte.plus7.viewmodel.TeaserInterface

/**
 * Draws the items of a teaser row: a teaser as its title, subtitle and watch progress (from
 * [dataProvider], or the teaser's own), a show-more item as its title. Clicking a teaser opens it
 * through [clickListener]; without one the row's item click listener gets the click.
 */
class TeaserPresenter(
    private val clickListener: TeaserClickListener?,
    private val dataProvider: RowDataProvider?,
) : Presenter() {

    class TeaserViewHolder(
        view: LinearLayout,
        val title: TextView,
        val subtitle: TextView,
        val progress: ProgressBar,
    ) : ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val context = parent.context
        val title = TextView(context)
        val subtitle = TextView(context)
        val progress = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }
        val card = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            isFocusable = true
            isFocusableInTouchMode = true
            addView(title)
            addView(subtitle)
            addView(progress)
        }
        return TeaserViewHolder(card, title, subtitle, progress)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        val holder = viewHolder as TeaserViewHolder
        when (item) {
            is TeaserInterface -> {
                holder.title.text = item.title
                holder.subtitle.text = item.subtitle
                val progress = dataProvider?.getProgress(item) ?: item.getProgress()
                holder.progress.progress = progress
                holder.progress.visibility = if (progress > 0) ViewGroup.VISIBLE else ViewGroup.GONE
                clickListener?.let { listener ->
                    holder.view.setOnClickListener { listener.showTeaserDetails(it, item) }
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
        holder.title.text = null
        holder.subtitle.text = null
    }
}

package zonerow

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowHeaderPresenter

/** Header of a zone row: its title, subtitle and teaser count; [index] is the zone's position. */
class ZoneHeaderItem(
    title: String?,
    val subtitle: String?,
    val index: Int,
    val count: Int,
) : HeaderItem(index.toLong(), title)

/** Draws a [ZoneHeaderItem]: the title, and below it the subtitle when there is one. */
class ZoneHeaderPresenter : RowHeaderPresenter() {

    class ZoneHeaderViewHolder(view: LinearLayout, val title: TextView, val subtitle: TextView) :
        RowHeaderPresenter.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val title = TextView(parent.context)
        val subtitle = TextView(parent.context)
        val layout = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(title)
            addView(subtitle)
        }
        return ZoneHeaderViewHolder(layout, title, subtitle)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?) {
        val holder = viewHolder as ZoneHeaderViewHolder
        val header = (item as? androidx.leanback.widget.Row)?.headerItem
        holder.title.text = header?.name
        val subtitle = (header as? ZoneHeaderItem)?.subtitle
        holder.subtitle.text = subtitle
        holder.subtitle.visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        // A row without title shows no header at all.
        holder.view.visibility = if (header?.name.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        val holder = viewHolder as ZoneHeaderViewHolder
        holder.title.text = null
        holder.subtitle.text = null
    }
}

/** A row of a zone shown without header (collection and search listings). */
class ZoneListRow(adapter: ObjectAdapter) : ListRow(adapter) {
    /** The key the row is found by (see keys.buildRowKey); null for rows built without one. */
    var key: String? = null

    /** A zone row with its header (a zone picked in a group's selector) and [key]. */
    constructor(header: HeaderItem, adapter: ObjectAdapter, key: String) : this(adapter) {
        headerItem = header
        this.key = key
    }
}

/** Draws the divider between zones; card rows get a wider gap. */
class SeparatorPresenter(private val useCards: Boolean) : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val density = parent.resources.displayMetrics.density
        val height = ((if (useCards) CARD_GAP_DP else LINE_DP) * density).toInt()
        val view = View(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, maxOf(height, 1))
            isFocusable = false
        }
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) = Unit

    override fun onUnbindViewHolder(viewHolder: ViewHolder) = Unit

    private companion object {
        const val LINE_DP = 1f
        const val CARD_GAP_DP = 24f
    }
}

package myarte

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import tv.arte.plus7.R

/** Told when the user picks the empty state of the personal page (to fill it). */
interface MyArteEmptyRowListener {
    fun onEmptyRowClicked(hasFavourites: Boolean, hasLastViewed: Boolean)
}

/** The last row of the personal page while its favourites or history are empty. */
class MyArteEmptyRow(var hasFavourites: Boolean = false, var hasLastViewed: Boolean = false) : Row()

/** Draws a [MyArteEmptyRow]: the title of each list that is still empty. */
class MyArteEmptyRowPresenter(private val placeholder: MyArteEmptyRowListener?) : RowPresenter() {

    class EmptyViewHolder(view: LinearLayout, val favourites: TextView, val lastViewed: TextView) : ViewHolder(view)

    init {
        headerPresenter = null
        selectEffectEnabled = false
    }

    override fun createRowViewHolder(parent: ViewGroup): ViewHolder {
        val favourites = TextView(parent.context).apply { setText(R.string.my_arte__landing_page_favorites_title) }
        val lastViewed = TextView(parent.context).apply { setText(R.string.my_arte__landing_page_last_viewed_title) }
        val layout = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            isFocusable = true
            addView(favourites)
            addView(lastViewed)
        }
        return EmptyViewHolder(layout, favourites, lastViewed)
    }

    override fun onBindRowViewHolder(vh: ViewHolder, item: Any) {
        super.onBindRowViewHolder(vh, item)
        val holder = vh as EmptyViewHolder
        val row = item as MyArteEmptyRow
        holder.favourites.visibility = if (row.hasFavourites) View.GONE else View.VISIBLE
        holder.lastViewed.visibility = if (row.hasLastViewed) View.GONE else View.VISIBLE
        // Once both lists have content the row shows nothing.
        holder.view.visibility = if (row.hasFavourites && row.hasLastViewed) View.GONE else View.VISIBLE
        holder.view.setOnClickListener(
            placeholder?.let { listener -> View.OnClickListener { listener.onEmptyRowClicked(row.hasFavourites, row.hasLastViewed) } }
        )
    }

    override fun onUnbindRowViewHolder(vh: ViewHolder) {
        vh.view.setOnClickListener(null)
        super.onUnbindRowViewHolder(vh)
    }
}

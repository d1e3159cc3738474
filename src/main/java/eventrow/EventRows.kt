/*
 * Draws an event zone's single teaser as a focusable vertical pair of text views.
 * createRowViewHolder builds the holder, onBindRowViewHolder fills it from the EventRow's teaser
 * and sets its click, and onUnbindRowViewHolder clears that click again. Progress comes from the
 * data provider when one is given and answers, else from the teaser itself.
 */
package eventrow

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import rowitems.RowDataProvider
import teaseritems.TeaserClickListener
import tv.arte.plus7.viewmodel.TeaserInterface

/** An event zone: one teaser shown across the page. */
class EventRow(val teaser: TeaserInterface?) : Row()

/**
 * Draws an [EventRow]: the teaser's title, and its subtitle or, while it is being watched, its
 * progress. Clicking it opens the teaser through [clickListener].
 */
class EventRowPresenter(
    private val clickListener: TeaserClickListener?,
    private val dataProvider: RowDataProvider?,
) : RowPresenter() {

    class EventViewHolder(view: LinearLayout, val title: TextView, val subtitle: TextView) : ViewHolder(view)

    init {
        /**
         * The row draws no header of its own and gets no select effect.
         */
        headerPresenter = null
        selectEffectEnabled = false
    }

    override fun createRowViewHolder(parent: ViewGroup): ViewHolder {
        val title = TextView(parent.context)
        val subtitle = TextView(parent.context)
        val layout = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            // Without focus the D-pad could not reach the row, and its click listener could never
            // fire.
            isFocusable = true
            addView(title)
            addView(subtitle)
        }
        return EventViewHolder(layout, title, subtitle)
    }

    override fun onBindRowViewHolder(vh: ViewHolder, item: Any) {
        super.onBindRowViewHolder(vh, item)
        // Both casts expect the holder built in createRowViewHolder and an EventRow item; anything
        // else throws.
        val holder = vh as EventViewHolder
        val teaser = (item as EventRow).teaser
        holder.title.text = teaser?.title
        // A missing provider, or a null answer from it, falls back to the teaser's own progress; a
        // null teaser gives 0.
        val progress = teaser?.let { dataProvider?.getProgress(it) ?: it.getProgress() } ?: 0
        // A progress of 40 shows "40%"; 0 or less shows the subtitle instead.
        holder.subtitle.text = if (progress > 0) "$progress%" else teaser?.subtitle
        // With no teaser or no listener, the click is set to null, so a reused holder keeps no
        // click from an earlier teaser.
        holder.view.setOnClickListener(
            if (teaser != null && clickListener != null) View.OnClickListener { clickListener.showTeaserDetails(it, teaser) } else null
        )
    }

    override fun onUnbindRowViewHolder(vh: ViewHolder) {
        // The recycled view drops its reference to the old teaser and listener.
        vh.view.setOnClickListener(null)
        super.onUnbindRowViewHolder(vh)
    }
}

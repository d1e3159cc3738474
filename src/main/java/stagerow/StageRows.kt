/*
 * Defines the stage row and its presenter. createRowViewHolder builds a focusable vertical layout
 * of three text views, which StageViewHolder holds. onBindRowViewHolder fills those views from the
 * row's teaser and sets the click listener, and onUnbindRowViewHolder clears the listener again.
 */
package stagerow

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import rowitems.RowDataProvider
import teaseritems.TeaserClickListener
import tv.arte.plus7.leanback.presentation.rows.stage.StageTeaserType
import tv.arte.plus7.viewmodel.TeaserInterface

/** The large teaser at the top of a page ([type] tells a top teaser from a page header). */
class StageRow(val teaser: TeaserInterface?, val type: StageTeaserType) : Row()

/**
 * Draws a [StageRow]: the teaser's title and subtitle, and with [showStageDetails] its summary.
 * Clicking it opens the teaser through [clickListener].
 */
class StagePresenter(
    private val clickListener: TeaserClickListener?,
    private val dataProvider: RowDataProvider?,
    private val showStageDetails: Boolean,
) : RowPresenter() {

    class StageViewHolder(view: LinearLayout, val title: TextView, val subtitle: TextView, val details: TextView) :
        ViewHolder(view)

    /**
     * With no header presenter the row draws no header, and with the select effect off it is not
     * dimmed when it is unselected.
     */
    init {
        headerPresenter = null
        selectEffectEnabled = false
    }

    override fun createRowViewHolder(parent: ViewGroup): ViewHolder {
        val context = parent.context
        val title = TextView(context)
        val subtitle = TextView(context)
        val details = TextView(context)
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // The layout itself takes focus, and onBindRowViewHolder sets its click listener on
            // it.
            isFocusable = true
            addView(title)
            addView(subtitle)
            addView(details)
        }
        return StageViewHolder(layout, title, subtitle, details)
    }

    override fun onBindRowViewHolder(vh: ViewHolder, item: Any) {
        super.onBindRowViewHolder(vh, item)
        val holder = vh as StageViewHolder
        val teaser = (item as StageRow).teaser
        holder.title.text = teaser?.title
        // A page header shows no subtitle.
        holder.subtitle.text = if (item.type == StageTeaserType.PAGE_HEADER) null else teaser?.subtitle
        // The details show only when they are enabled and a teaser exists; in every other case the
        // view is gone and its text is null.
        holder.details.visibility = if (showStageDetails && teaser != null) View.VISIBLE else View.GONE
        holder.details.text = teaser?.takeIf { showStageDetails }?.let { stageTeaser ->
            val progress = dataProvider?.getProgress(stageTeaser) ?: stageTeaser.getProgress()
            if (progress > 0) "${stageTeaser.getSummary()} ($progress%)" else stageTeaser.getSummary()
        }
        // When the teaser or the listener is missing, the listener is set to null, so a reused
        // view cannot open an earlier teaser.
        holder.view.setOnClickListener(
            if (teaser != null && clickListener != null) View.OnClickListener { clickListener.showTeaserDetails(it, teaser) } else null
        )
    }

    override fun onUnbindRowViewHolder(vh: ViewHolder) {
        // Clearing the listener drops the teaser held by its closure.
        vh.view.setOnClickListener(null)
        super.onUnbindRowViewHolder(vh)
    }
}

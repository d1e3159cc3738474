package tooltiprow

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import teaseritems.TeaserClickListener
import tv.arte.plus7.leanback.presentation.tooltip.TooltipTypeTv

/** The row that shows a tooltip below the first row of a page. */
class TooltipRow : Row()

/**
 * Draws a [TooltipRow] with the texts of [tooltipType]; its button dismisses the tooltip. The
 * [clickListener] stays the page's teaser listener, so the tooltip takes no teaser clicks.
 */
class TooltipRowPresenter(
    private val clickListener: TeaserClickListener,
    private val tooltipType: TooltipTypeTv,
) : RowPresenter() {

    class TooltipViewHolder(view: LinearLayout, val title: TextView, val subtitle: TextView, val button: Button) :
        ViewHolder(view)

    init {
        headerPresenter = null
        selectEffectEnabled = false
    }

    override fun createRowViewHolder(parent: ViewGroup): ViewHolder {
        val context = parent.context
        val title = TextView(context)
        val subtitle = TextView(context)
        val button = Button(context)
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(title)
            addView(subtitle)
            addView(button)
        }
        return TooltipViewHolder(layout, title, subtitle, button)
    }

    override fun onBindRowViewHolder(vh: ViewHolder, item: Any) {
        super.onBindRowViewHolder(vh, item)
        val holder = vh as TooltipViewHolder
        holder.view.visibility = View.VISIBLE
        holder.title.setText(tooltipType.titleId)
        tooltipType.subtitleId?.let { holder.subtitle.setText(it) } ?: run { holder.subtitle.text = null }
        holder.button.setText(tooltipType.actionButton)
        holder.button.setOnClickListener { holder.view.visibility = View.GONE }
    }

    override fun onUnbindRowViewHolder(vh: ViewHolder) {
        (vh as TooltipViewHolder).button.setOnClickListener(null)
        super.onUnbindRowViewHolder(vh)
    }
}

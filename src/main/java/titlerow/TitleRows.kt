package titlerow

import android.content.res.ColorStateList
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter

/** A page title shown as a row of its own; [index] is the zone's position. */
open class TitleRow(val title: String?, val index: Int) : Row(HeaderItem(index.toLong(), title))

/** Draws a [TitleRow] as a single line of text, without a row header. */
class TitleRowPresenter : RowPresenter() {
    init {
        headerPresenter = null
        selectEffectEnabled = false
    }

    private var defaultTextColors: ColorStateList? = null

    override fun createRowViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(TextView(parent.context).apply {
            isFocusable = false
            if (defaultTextColors == null) defaultTextColors = textColors
        })

    override fun onBindRowViewHolder(vh: ViewHolder, item: Any) {
        super.onBindRowViewHolder(vh, item)
        val view = vh.view as TextView
        view.text = (item as TitleRow).title
        defaultTextColors?.let { view.setTextColor(it) }
        ViewCompat.setAccessibilityHeading(view, false)
        // A coloured title row draws its text in its colour and may be the page's heading.
        (item as? title.TitleRow)?.let {
            view.setTextColor(ContextCompat.getColor(view.context, it.color))
            ViewCompat.setAccessibilityHeading(view, it.isHeading)
        }
    }

    override fun onUnbindRowViewHolder(vh: ViewHolder) {
        (vh.view as TextView).text = null
        super.onUnbindRowViewHolder(vh)
    }
}

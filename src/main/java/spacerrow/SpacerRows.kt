/*
 * Defines an empty leanback row and its presenter, which draws it as a blank, unfocusable view of
 * fixed height, with no row header and no dimming on selection.
 */
package spacerrow

import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter

/** An empty gap between rows. */
class SpacerRow : Row()

/** Draws a [SpacerRow] as a blank, unfocusable view. */
class SpacerRowPresenter : RowPresenter() {
    init {
        headerPresenter = null
        selectEffectEnabled = false
    }

    override fun createRowViewHolder(parent: ViewGroup): ViewHolder {
        // Converts the 32dp gap to pixels by screen density and truncates, so a density of 1.5
        // gives 48px.
        val height = (SPACER_DP * parent.resources.displayMetrics.density).toInt()
        return ViewHolder(View(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
            isFocusable = false
        })
    }

    private companion object {
        const val SPACER_DP = 32f
    }
}

package menu

import androidx.leanback.app.HeadersSupportFragment
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowHeaderPresenter
import tv.arte.plus7.leanback.browse.MainFragment

/**
 * Opens the page of the selected menu row, as the browse fragment's own header listener does.
 */
class RowSelectedListener(private val fragment: MainFragment) : HeadersSupportFragment.OnHeaderViewSelectedListener {

    override fun onHeaderSelected(viewHolder: RowHeaderPresenter.ViewHolder?, row: Row?) {
        val headers = fragment.headersSupportFragment ?: return
        val position = headers.selectedPosition
        if (position != fragment.selectedPosition) {
            fragment.setSelectedPosition(position)
        }
    }
}

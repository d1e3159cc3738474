package menu

import android.widget.ListView
import androidx.leanback.app.HeadersSupportFragment
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowHeaderPresenter
import tv.arte.plus7.R
import tv.arte.plus7.leanback.browse.MainFragment

/**
 * Opens the page of the selected menu row, as the browse fragment's own header listener does.
 */
class RowSelectedListener(private val fragment: MainFragment) : HeadersSupportFragment.OnHeaderViewSelectedListener {

    override fun onHeaderSelected(viewHolder: RowHeaderPresenter.ViewHolder?, row: Row?) {
        val headers = fragment.headersSupportFragment ?: return
        val position = headers.selectedPosition
        // Before the fragment's first selection (-1), the headers' own first layout selects row 0;
        // that must not override the entry the fragment was opened on, which is still pending.
        if (position != fragment.selectedPosition && fragment.selectedPosition >= 0) {
            fragment.setSelectedPosition(position)
            // The secondary menu marks the entry of the page shown; it lacks the first row.
            (fragment.view?.findViewById<ListView>(R.id.secondary_menu)?.adapter as SecondaryMenuAdapter?)?.run {
                selectedPosition = position - 1
                notifyDataSetChanged()
            }
        }
    }
}

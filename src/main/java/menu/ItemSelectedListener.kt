package menu

import android.app.Activity
import android.view.View
import android.widget.ListView
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import tv.arte.plus7.R
import tv.arte.plus7.leanback.browse.MainFragment

/**
 * Shows and hides the secondary menu of the main fragment; a selection inside a page hides it.
 */
class ItemSelectedListener(private val fragment: MainFragment) : OnItemViewSelectedListener {

    private val secondaryMenu: ListView?
        get() = fragment.view?.findViewById(R.id.secondary_menu)

    fun isSecondMenuShown(): Boolean = (secondaryMenu?.width ?: 0) > 0

    fun showSecondMenu() {
        secondaryMenu?.visibility = View.VISIBLE
        fragment.animateSecondaryMenuWidth()
    }

    fun hideSecondMenu(activity: Activity) {
        val menu = secondaryMenu ?: return
        val params = menu.layoutParams ?: return
        params.width = 0
        menu.layoutParams = params
        // Focus goes back to the page shown beside the menu.
        activity.currentFocus?.clearFocus()
    }

    override fun onItemSelected(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?,
    ) {
        if (item != null && isSecondMenuShown()) {
            hideSecondMenu(fragment.requireActivity())
        }
    }
}

/*
 * Backs the ListView of the TV main fragment's secondary menu with one TextView per menu item,
 * built in code and reused through convertView. RowSelectedListener sets selectedPosition to the
 * menu row minus one and calls notifyDataSetChanged, so getView redraws the marked entry.
 */
package menu

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import tv.arte.plus7.R
import tv.arte.plus7.leanback.browse.MenuItem

/**
 * The secondary menu's entries: icon and label of each menu item; [selectedPosition] is shown
 * as selected.
 */
class SecondaryMenuAdapter(private val context: Context, private val menuItems: List<MenuItem>) : BaseAdapter() {

    /**
     * Position 0 is the first listed entry; -1, which the logo row yields, marks none.
     */
    var selectedPosition: Int = 0

    override fun getCount(): Int = menuItems.size

    override fun getItem(position: Int): MenuItem = menuItems[position]

    override fun getItemId(position: Int): Long = menuItems[position].id

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView as? TextView ?: TextView(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            setTextColor(ContextCompat.getColorStateList(context, R.color.secondary_menu_label))
            setBackgroundResource(R.drawable.secondary_menu_entry)
        }
        val item = menuItems[position]
        // A labelRes of -1 means no label; the text is cleared so a reused view keeps no old
        // label.
        if (item.labelRes != -1) view.setText(item.labelRes) else view.text = ""
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(item.iconRes, 0, 0, 0)
        view.isSelected = position == selectedPosition
        view.isActivated = position == selectedPosition
        return view
    }
}

/*
 * Dialog that lists zone names in a single-choice list and marks the one equal to selectedZone
 * with a check icon. Its inputs travel in a Bundle: show() puts them into the arguments and
 * onCreate reads them back from saved state or arguments. onSaveInstanceState writes them under
 * the same keys, so they survive recreation. onCreateView binds the views by hand. onViewCreated
 * fills the adapter, wires the optional button and hands item clicks to CategoryItemClickListener.
 */
package tv.arte.plus7.mobile.presentation.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import app.dialog2.AudioSelectionDialog
import tv.arte.plus7.core.ui.extensions.autoCleared
import tv.arte.plus7.core.ui.extensions.gone
import tv.arte.plus7.core.ui.extensions.setVisibleOrGone
import tv.arte.plus7.core.ui.extensions.visible
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.databinding.GroupedZoneSelectionBinding

class ZoneSelectionFragment : AudioSelectionDialog<ZoneSelectionFragment.ZoneSelectionListener>() {

    /**
     * Contract for the fragment's listener.
     */
    interface ZoneSelectionListener {
        fun onZoneSelected(position: Int, selectedZone: String)
        /**
         * Called from the extra button with the position that was passed to show().
         */
        fun onPositionSelected(position: Int)
    }

    /**
     * Public field set by attachListener; while it is null, a button tap only dismisses the
     * dialog.
     */
    @JvmField
    var listener: ZoneSelectionListener? = null

    private var binding by autoCleared<GroupedZoneSelectionBinding>()

    /**
     * Null until onCreate reads it; the adapter then treats null as an empty list.
     */
    private var zones: List<String>? = null
    private var selectedZone: String? = null
    private var showButton = false
    @JvmField
    var selectedPosition = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (savedInstanceState ?: arguments)?.run {
            // Copied into a read-only list; an absent key leaves zones null.
            zones = getStringArrayList(GROUPED_ZONE_DIALOG_KEY)?.toList()
            selectedZone = getString(SELECTED_GROUPED_ZONE_DIALOG_KEY)
            showButton = getBoolean(GROUPED_ZONE_BUTTON_KEY)
            selectedPosition = getInt(GROUPED_ZONE_POSITION_KEY)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Converted back to ArrayList, the type Bundle takes for string lists; a null list is
        // stored as null.
        outState.putStringArrayList(GROUPED_ZONE_DIALOG_KEY, zones?.let { ArrayList(it) })
        outState.putString(SELECTED_GROUPED_ZONE_DIALOG_KEY, selectedZone)
        outState.putBoolean(GROUPED_ZONE_BUTTON_KEY, showButton)
        outState.putInt(GROUPED_ZONE_POSITION_KEY, selectedPosition)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.grouped_zone_selection, container, false)
        // Binds the required child views; a missing one fails with its resource name.
        var id = R.id.divider
        val headerView = ViewBindings.findChildViewById<View>(view, id)
        if (headerView != null) {
            id = R.id.grouped_zone_list
            val list = ViewBindings.findChildViewById<ListView>(view, id)
            if (list != null) {
                id = R.id.grouped_zone_button
                val button = ViewBindings.findChildViewById<TextView>(view, id)
                if (button != null) {
                    id = R.id.grouped_zone_group
                    val group = ViewBindings.findChildViewById<Group>(view, id)
                    if (group != null) {
                        // The root is assumed to be a ConstraintLayout; binding is assigned first
                        // and then read back for the return value.
                        binding = GroupedZoneSelectionBinding(view as ConstraintLayout, headerView, list, button, group)
                        return binding.root
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id names that view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ArrayAdapter inflates each row and fills txt_description. getView then sets the text
        // again and shows the check icon only on the row whose text equals selectedZone. On every
        // other row the icon is hidden, so recycled rows do not keep a stale check.
        val mAdapter = object : ArrayAdapter<String>(
            requireContext(),
            R.layout.grouped_zone_item,
            R.id.txt_description) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val itemView = super.getView(position, convertView, parent)
                getItem(position)?.let {
                    itemView.findViewById<TextView>(R.id.txt_description).text = it
                    val btnCheckIcon = itemView.findViewById<View>(R.id.btn_check_icon)
                    if (it == selectedZone) btnCheckIcon.visible()
                    else btnCheckIcon.gone()
                }
                return itemView
            }
        }
        mAdapter.addAll(zones ?: listOf())
        binding.list.adapter = mAdapter
        // The group holding the button is visible only when showButton is set, and the click
        // handler is registered only then.
        binding.group.setVisibleOrGone(showButton)
        if (showButton) binding.button.setOnClickListener {
            // The extra button opens the zone the dialog was shown for.
            listener?.onPositionSelected(selectedPosition)
            dismiss()
        }
        binding.list.run {
            // Item clicks are delegated together with the adapter, the binding and this fragment.
            onItemClickListener = CategoryItemClickListener(mAdapter, binding, this@ZoneSelectionFragment)
            itemsCanFocus = true
            // Single choice mode lets the list keep one row checked.
            choiceMode = AbsListView.CHOICE_MODE_SINGLE
        }
    }

    override fun attachListener(target: Fragment?) {
        // A non-null target that does not implement ZoneSelectionListener throws
        // ClassCastException; null clears the listener.
        listener = target as ZoneSelectionListener?
    }

    companion object {
        private const val SELECTED_GROUPED_ZONE_DIALOG_KEY =
            "SELECTED_GROUPED_ZONE_DIALOG_KEY"
        private const val GROUPED_ZONE_BUTTON_KEY = "GROUPED_ZONE_BUTTON_KEY"
        private const val GROUPED_ZONE_POSITION_KEY = "GROUPED_ZONE_POSITION_KEY"
        private const val GROUPED_ZONE_DIALOG_KEY = "GROUPED_ZONE_DIALOG_KEY"
        private const val GROUPED_ZONE_DIALOG_TAG = "GROUPED_ZONE_DIALOG_TAG"

        /**
         * Packs the given values into fresh arguments, copying the zones list, and shows the
         * dialog under a fixed tag.
         */
        fun show(fragmentManager: FragmentManager, selectedZone: String?, showButton: Boolean, position: Int, zones: ArrayList<String>) {
            ZoneSelectionFragment().apply {
                arguments = Bundle().apply {
                    putString(SELECTED_GROUPED_ZONE_DIALOG_KEY, selectedZone)
                    putBoolean(GROUPED_ZONE_BUTTON_KEY, showButton)
                    putInt(GROUPED_ZONE_POSITION_KEY, position)
                    putStringArrayList(GROUPED_ZONE_DIALOG_KEY, ArrayList(zones))
                }
            }.show(fragmentManager, GROUPED_ZONE_DIALOG_TAG)
        }
    }
}

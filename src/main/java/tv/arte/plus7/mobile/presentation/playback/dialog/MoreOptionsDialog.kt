/*
 * Lists extra player options passed in the arguments as a bottom dialog with an icon, title and
 * subtitle per row. onCreate unpacks the PlayerOption list, onCreateView inflates and stores the
 * binding, and onViewCreated fills OptionsAdapter with it. Each row's click goes to a
 * PlaybackOptionClickListener built from the option and this dialog, and attachListener sets the
 * parent fragment as the OnOptionSelectedListener.
 */
package tv.arte.plus7.mobile.presentation.playback.dialog

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import logging.AppLogger
import tv.arte.plus7.core.ui.extensions.autoCleared
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.presentation.playback.PlayerOption
import tv.arte.plus7.mobile.databinding.DialogMoreOptionsPlayerBinding
import app.binding.IconLabelBinding

class MoreOptionsDialog : BasePlayerBottomDialog<MoreOptionsDialog.OnOptionSelectedListener>() {

    /**
     * Null until onCreate reads the arguments, and stays null if they are absent or unreadable;
     * the adapter then gets an empty list.
     */
    private var options: ArrayList<PlayerOption>? = null
    @JvmField var listener: OnOptionSelectedListener? = null
    override var dismissedListener: OnDialogDismissedListener? = null
    private var binding by autoCleared<DialogMoreOptionsPlayerBinding>()

    interface OnOptionSelectedListener {
        fun onOptionSelected(option: PlayerOption)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // API 33 and up use the class-checked overload, older versions the deprecated generic
            // call; any exception is logged and the options become null.
            options = try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    it.getParcelableArrayList("OPTIONS_EXTRA", PlayerOption::class.java)
                else
                    it.getParcelableArrayList<PlayerOption>("OPTIONS_EXTRA")
            } catch (e: Exception) {
                AppLogger.i(
                    e,
                    "Bundle.parcelableList failed to retrieve data for key <OPTIONS_EXTRA>"
                )
                null
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.dialog_more_options_player, container, false)
        // The binding is stored before the root is returned so onViewCreated can reach
        // binding.list.
        return DialogMoreOptionsPlayerBinding.bind(view).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skipped when the fragment has no context, which leaves the list without an adapter.
        context?.let {
            val arrayAdapter = OptionsAdapter(it, this)
            arrayAdapter.addAll(options ?: emptyList())
            binding.list.adapter = arrayAdapter

            binding.list.run {
                itemsCanFocus = true
                choiceMode = ListView.CHOICE_MODE_SINGLE
            }
        }
    }

    override fun attachListener(fragment: Fragment?) {
        // A null fragment clears the listener; otherwise the fragment must implement
        // OnOptionSelectedListener or the cast throws.
        listener = fragment as OnOptionSelectedListener?
    }

    class OptionsAdapter(
        context: Context,
        private val dialog: MoreOptionsDialog,
    ) :
        ArrayAdapter<PlayerOption>(context, R.layout.icon_label) {

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

            // Recycled rows are rebound instead of reinflated; new rows inflate icon_label against
            // the parent for layout params without attaching to it.
            val itemBinding = convertView?.let { IconLabelBinding.bind(it) } ?: IconLabelBinding
                .bind(LayoutInflater.from(context).inflate(R.layout.icon_label, parent, false))
            with(itemBinding) {
                getItem(position)?.let {
                    icon.setImageResource(it.iconRes)
                    // it.titleRes is a string resource id resolved through the dialog, while
                    // it.subTitle is used as plain text.
                    subtitle.text = dialog.getString(it.titleRes)
                    label.text = it.subTitle
                    // The click listener is replaced on each bind, so a recycled row acts on the
                    // option now at its position.
                    root.setOnClickListener(PlaybackOptionClickListener(it, dialog))
                }
                return root
            }
        }
    }

    companion object
}

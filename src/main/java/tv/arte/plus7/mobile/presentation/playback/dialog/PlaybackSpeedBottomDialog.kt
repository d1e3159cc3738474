/*
 * Shows a dialog that lists every PlaybackSpeed value, slowest first, with a checkmark on the
 * current one, and reports the tapped speed to a callback as a Float before dismissing itself.
 * Launcher.show stores the current speed in the arguments bundle. onCreate reads it back into
 * currentSpeed. onCreateView inflates the layout and builds the binding by hand. onViewCreated
 * then attaches an adapter seeded with currentSpeed. The callback lives in listener and is set
 * through setCallbackFragment, while stateHolder only forwards to a private backing field.
 */
package tv.arte.plus7.mobile.presentation.playback.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import tv.arte.plus7.core.ui.extensions.autoClearedValue
import tv.arte.plus7.core.ui.extensions.setVisibleOrGone
import tv.arte.plus7.playback.PlaybackSpeed
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.databinding.DialogPlaybackSpeedBinding
import tv.arte.plus7.mobile.databinding.SelectionItemBinding

class PlaybackSpeedBottomDialog : BaseSpeedDialog<PlaybackSpeedBottomDialog.PlaybackSpeedCallback>() {

    /**
     * Stays null until setCallbackFragment runs; a tap then only dismisses the dialog and notifies
     * nobody.
     */
    var listener: PlaybackSpeedCallback? = null
    override var stateHolder: StateHolder?
        get() = _stateHolder
        set(value) {
            _stateHolder = value
        }
    private var _stateHolder: StateHolder? = null

    override fun setCallbackFragment(fragment: Fragment) {
        // Unchecked cast: a fragment that does not implement PlaybackSpeedCallback throws
        // ClassCastException here.
        listener = fragment as PlaybackSpeedCallback
    }

    /**
     * Only decides which row gets the checkmark; it keeps DEFAULT when the dialog has no
     * arguments.
     */
    var currentSpeed: PlaybackSpeed = PlaybackSpeed.DEFAULT
    private var binding by autoClearedValue<DialogPlaybackSpeedBinding>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // getFloat falls back to DEFAULT.speed when the key is absent, so the let body is skipped
        // only when arguments itself is null.
        arguments?.getFloat(CURRENT_PLAYBACK_SPEED, PlaybackSpeed.DEFAULT.speed)?.let {
            currentSpeed = PlaybackSpeed.fromSpeed(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(
            R.layout.dialog_playback_speed,
            container,
            false
        )
        rootView.run {
            // Each lookup throws with the resource name when the layout lacks the view, so a
            // broken layout fails here rather than at first use.
            val speedOptionsListView = rootView.findViewById<RecyclerView>(R.id.speedOptionsListView)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.speedOptionsListView))
                )
            val buttonCancel = rootView.findViewById<TextView>(R.id.buttonCancel)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.buttonCancel))
                )
            // The layout root must be a LinearLayout, otherwise this cast throws.
            binding = DialogPlaybackSpeedBinding(rootView as LinearLayout, speedOptionsListView)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after onCreateView, so binding is already assigned. Each tap forwards the speed and
        // then closes the dialog.
        binding.speedOptionsListView.adapter = PlaybackSpeedAdapter(
            preselectedPlaybackSpeed = currentSpeed
        ) {
            listener?.onSpeedSelected(it)
            dismiss()
        }
    }

    companion object Launcher {

        private const val CURRENT_PLAYBACK_SPEED = "CURRENT_PLAYBACK_SPEED"
        private const val PLAYBACK_SPEED_TAG = "PLAYBACK_SPEED_TAG"

        fun show(
            fragmentManager: FragmentManager,
            currentPlaybackSpeed: Float
        ) {
            // Passing the speed through arguments rather than a field lets it survive the
            // framework recreating the fragment.
            PlaybackSpeedBottomDialog().apply {
                arguments = Bundle().apply {
                    putFloat(CURRENT_PLAYBACK_SPEED, currentPlaybackSpeed)
                }
            }.show(fragmentManager, PLAYBACK_SPEED_TAG)
        }
    }

    class PlaybackSpeedAdapter(
        private val preselectedPlaybackSpeed: PlaybackSpeed,
        private val listener: (Float) -> Unit
    ) : RecyclerView.Adapter<PlaybackSpeedAdapter.SpeedViewHolder>() {
        /**
         * Sorting by the numeric speed makes the rows run slowest to fastest, whatever order the
         * enum values are declared in.
         */
        private val speeds: List<PlaybackSpeed> = PlaybackSpeed.values().sortedBy { it.speed }
        override fun getItemCount(): Int {
            return speeds.size
        }

        override fun onBindViewHolder(holder: SpeedViewHolder, position: Int) {
            val speed = speeds[position]
            val selectedSpeed = preselectedPlaybackSpeed
            val listener = listener

            holder.itemBinding.speedOptionText.setText(speed.label)
            // The checkmark is set to visible or gone on every bind, so a recycled row never keeps
            // a checkmark from an earlier position.
            holder.itemBinding.selectionItemCheckmark.setVisibleOrGone(speed == selectedSpeed)
            holder.itemBinding.root.setOnClickListener {
                // Hands the raw Float to the caller, not the enum value.
                listener(speed.speed)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpeedViewHolder {
            return SpeedViewHolder(
                SelectionItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        class SpeedViewHolder(val itemBinding: SelectionItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {
            companion object {
                const val VIEW_TYPE = 0
            }
        }
    }

    interface PlaybackSpeedCallback {
        fun onSpeedSelected(speed: Float)
    }
}

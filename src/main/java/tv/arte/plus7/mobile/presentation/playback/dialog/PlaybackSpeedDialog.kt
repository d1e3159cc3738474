/*
 * Bottom dialog that lists every PlaybackSpeed in comparator order, marks the one passed in and
 * reports a tapped speed as a Float. show stores the current speed in the arguments, onCreate maps
 * it back to a PlaybackSpeed, and onViewCreated builds SpeedAdapter with that value and a
 * callback. The callback notifies the parent's OnSpeedSelectedListener and then dismisses, which
 * the base class turns into an OnDialogDismissedListener call.
 */
package tv.arte.plus7.mobile.presentation.playback.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import model.PlaybackSpeedComparator
import tv.arte.plus7.core.ui.extensions.autoCleared
import tv.arte.plus7.core.ui.extensions.setVisibleOrGone
import tv.arte.plus7.playback.PlaybackSpeed
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.databinding.DialogPlaybackSpeedBinding
import tv.arte.plus7.mobile.databinding.ListItemBinding

class PlaybackSpeedDialog : BasePlayerBottomDialog<PlaybackSpeedDialog.OnSpeedSelectedListener>() {

    interface OnSpeedSelectedListener {
        fun onSpeedSelected(speed: Float)
    }

    private var speedListener: OnSpeedSelectedListener? = null
    /**
     * Stays DEFAULT when the dialog has no arguments.
     */
    private var selectedSpeed = PlaybackSpeed.DEFAULT
    override var dismissedListener: OnDialogDismissedListener? = null
    private var binding by autoCleared<DialogPlaybackSpeedBinding>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key falls back to DEFAULT's speed, so arguments without
            // CURRENT_PLAYBACK_SPEED preselect DEFAULT; the float is then mapped by
            // PlaybackSpeed.fromSpeed.
            selectedSpeed = PlaybackSpeed.fromSpeed(
                it.getFloat(
                    "CURRENT_PLAYBACK_SPEED",
                    PlaybackSpeed.DEFAULT.speed
                )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.dialog_playback_speed, container, false)
        return DialogPlaybackSpeedBinding.bind(view).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With speedListener null a tap only dismisses the dialog.
        SpeedAdapter(
            selectedSpeed
        ) { speed ->
            speedListener?.onSpeedSelected(speed.speed)
            // Dismissing after the callback means the parent receives the new speed before the
            // dismissal notification from onDismiss.
            dismiss()
        }.also { binding.speedOptionsListView.adapter = it }
    }

    override fun attachListener(fragment: Fragment?) {
        speedListener = fragment as OnSpeedSelectedListener?
    }

    class SpeedAdapter(
        private val preselectedPlaybackSpeed: PlaybackSpeed,
        private val callback: (PlaybackSpeed) -> Unit
    ) :
        RecyclerView.Adapter<SpeedAdapter.ViewHolder>() {

        /**
         * Built once per adapter; row positions index this sorted list, not the enum's declaration
         * order.
         */
        private val data = PlaybackSpeed.values().sortedWith(PlaybackSpeedComparator())

        override fun getItemCount(): Int {
            return data.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            with(holder.binding) {
                val speed = data[position]
                label.setText(speed.label)
                // Icon visibility follows equality with the preselected speed, so only that row is
                // marked.
                icon.setVisibleOrGone(speed == preselectedPlaybackSpeed)
                // Each bind attaches a new listener for the speed now at this position, so
                // recycled holders report the right value.
                holder.binding.root.setOnClickListener(PlaybackSpeedClickListener(speed, callback))
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                ListItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        class ViewHolder(val binding: ListItemBinding) : RecyclerView.ViewHolder(binding.root) {
            companion object
        }
    }

    companion object {

        /**
         * E.g. show(fm, 1.5f) puts 1.5f under CURRENT_PLAYBACK_SPEED and adds the dialog with tag
         * PLAYBACK_SPEED_TAG; onCreate then preselects whatever fromSpeed returns for 1.5f.
         */
        fun show(fragmentManager: FragmentManager, playbackSpeed: Float) {
            PlaybackSpeedDialog().also { dialog ->
                dialog.arguments = Bundle().apply {
                    putFloat("CURRENT_PLAYBACK_SPEED", playbackSpeed)
                }
            }.also {
                it.show(fragmentManager, "PLAYBACK_SPEED_TAG")
            }
        }
    }
}

/*
 * A bottom sheet that lists every VideoPreviewState in a RecyclerView and checks the current one.
 * show stores the state's value in the arguments, and onCreate decodes it into selectedState.
 * onViewCreated gives that state to PreviewStateAdapter together with a PreviewStateObserver
 * wrapping this dialog. Each row click runs a VideoPreviewSelectionAction built from the adapter,
 * the row's state and its position. persistPreviewState writes selectedState back into the
 * arguments, creating them if needed.
 */
package tv.arte.plus7.mobile.presentation.playback.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog2.AudioSelectionDialog
import tv.arte.plus7.mobile.databinding.DialogVideoPreviewSettingsBinding
import tv.arte.plus7.mobile.databinding.VideoPreviewItemBinding
import tv.arte.plus7.core.model.video.VideoPreviewState
import tv.arte.plus7.core.ui.extensions.autoCleared
import tv.arte.plus7.core.ui.extensions.setVisibleOrGone

class VideoPreviewSettingsBottomDialog : AudioSelectionDialog<VideoPreviewSettingsBottomDialog.Listener>() {

    private var binding by autoCleared<DialogVideoPreviewSettingsBinding>()

    var selectedState: VideoPreviewState = VideoPreviewState.ALWAYS

    var listener: Listener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.run {
            // The default is ALWAYS.value, so a missing key leaves ALWAYS selected instead of
            // decoding 0.
            selectedState =
                VideoPreviewState.fromValue(getInt("VIDEO_PREVIEW_STATE_KEY", VideoPreviewState.ALWAYS.value))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        DialogVideoPreviewSettingsBinding
            .inflate(inflater, container, false)
            .apply { binding = this }
            .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter gets the state value as it is now. Later changes to this dialog's
        // selectedState do not reach the adapter's own field.
        binding.recycler.adapter = PreviewStateAdapter(selectedState, PreviewStateObserver(this))
    }

    /** Keeps the chosen state in the arguments, so a recreated dialog opens on it. */
    suspend fun persistPreviewState() {
        (arguments ?: Bundle().also { arguments = it }).putInt("VIDEO_PREVIEW_STATE_KEY", selectedState.value)
    }

    override fun attachListener(fragment: Fragment?) {
        // A null fragment clears the listener. A fragment that does not implement Listener throws
        // ClassCastException.
        listener = fragment as Listener?
    }

    interface Listener {
        fun onStateSelected(state: VideoPreviewState)
    }

    companion object {

        fun show(
            fragmentManager: FragmentManager,
            selectedState: VideoPreviewState,
        ) = VideoPreviewSettingsBottomDialog().run {
            arguments = Bundle().apply {
                putInt("VIDEO_PREVIEW_STATE_KEY", selectedState.value)
            }

            show(fragmentManager, "VIDEO_PREVIEW_SELECTOR_TAG")
        }
    }

    /**
     * selectedState is mutable, but rows reflect a change only after they are rebound.
     */
    class PreviewStateAdapter(
        var selectedState: VideoPreviewState,
        val clickHandler: PreviewStateObserver,
    ) : RecyclerView.Adapter<PreviewStateAdapter.ViewHolder>() {

        /**
         * Entries are in declaration order, and each list position indexes this list.
         */
        val states = VideoPreviewState.entries

        override fun getItemCount() = states.size

        override fun onBindViewHolder(holder: PreviewStateAdapter.ViewHolder, position: Int) {
            val state = states[position]
            // Only the row whose state equals selectedState has its check made visible.
            val isSelectedState = state == selectedState
            // A new action is built on every bind, so a recycled holder's click always uses its
            // current state and position.
            val action = VideoPreviewSelectionAction(this, state, position)

            with(holder.binding) {
                title.text = VideoPreviewState.label(state, root.context)
                check.setVisibleOrGone(isSelectedState)
                // Setting the listener again replaces the one left over from the holder's previous
                // binding.
                root.setOnClickListener { action() }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(
                VideoPreviewItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

        class ViewHolder(val binding: VideoPreviewItemBinding) : RecyclerView.ViewHolder(binding.root) {

            companion object {

                const val DEFAULT_POSITION = 0
            }
        }
    }
}

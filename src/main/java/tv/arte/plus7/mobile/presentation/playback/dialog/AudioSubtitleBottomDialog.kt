/*
 * Shows the subtitle tracks of a playback as a single-choice list in a bottom dialog. onCreate
 * reads a TrackSelection from the fragment arguments before the base class runs. onViewCreated
 * then sets the header icon and title and fills the list through the private adapter. Each row
 * shows a capitalized label and a check mark for the selected track. Row clicks go to
 * SubtitleItemClickListener together with this dialog. attachListener stores the host fragment as
 * the SubtitleListener, and dismissedListener only reads and writes a backing field.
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
import androidx.core.content.ContextCompat
import app.ui.helpers.TextUtils2
import logging.AppLogger
import app.playback.model.TrackInfo
import app.playback.model.TrackSelection
import tv.arte.plus7.core.ui.extensions.autoCleared
import tv.arte.plus7.core.ui.extensions.setVisibleOrGone
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.databinding.DialogAudioSubtitleBinding
import tv.arte.plus7.mobile.databinding.SubtitleItemBinding
import tv.arte.plus7.mobile.presentation.playback.SubtitleItemClickListener

internal class AudioSubtitleBottomDialog : BasePlayerBottomDialog<AudioSubtitleBottomDialog.SubtitleListener>() {

    /**
     * Assigned only in onCreateView, so it must not be read before the view exists.
     */
    private var binding by autoCleared<DialogAudioSubtitleBinding>()

    private var settingsListener: OnDialogDismissedListener? = null

    /**
     * Stays null when there are no arguments or when reading the parcel fails; the list is then
     * shown empty.
     */
    private var subtitleSelection: TrackSelection? = null

    private var listener: SubtitleListener? = null

    override var dismissedListener: OnDialogDismissedListener?
        get() =  settingsListener
        set(dismissedListener) {
            settingsListener = dismissedListener
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        val args = arguments
        if (args != null) {
            subtitleSelection = try {
                // The typed getParcelable overload exists only from API 33 (TIRAMISU), so older
                // devices use the deprecated untyped call.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    @Suppress("DEPRECATION")
                    args.getParcelable<TrackSelection>("SUBTITLE_SELECTION_EXTRA")
                } else args.getParcelable("SUBTITLE_SELECTION_EXTRA", TrackSelection::class.java)
            } catch (e: Exception) {
                AppLogger.i(e, "Bundle.parcelable failed to retrieve data for key <SUBTITLE_SELECTION_EXTRA>")
                null
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogAudioSubtitleBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with (binding.titleText) {
            setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_subtitles_on),
                null,
                null,
                null
            )
            text = getString(R.string.pref_title_arte_subtitles)
        }
        // Without an attached context the list gets no adapter and stays blank.
        context?.let {
            val adapter = SubtitleAdapter(it, this)
            val subtitles = subtitleSelection?.tracks ?: listOf()
            adapter.addAll(subtitles)
            binding.listView.let { lV ->
                lV.adapter = adapter
                with (lV) {
                    itemsCanFocus = true
                    // Single choice mode does not draw the check mark; each row shows it from its
                    // item's selected flag in getView.
                    choiceMode = ListView.CHOICE_MODE_SINGLE
                }
            }
        }
    }

    override fun attachListener(fragment: Fragment?) {
        // A null fragment clears the listener, while a non-null fragment that does not implement
        // SubtitleListener throws ClassCastException.
        listener = fragment as SubtitleListener?
    }

    /**
     * The layout and text id passed to ArrayAdapter are not used for display, because getView
     * fills rows through SubtitleItemBinding.
     */
    private class SubtitleAdapter(
        context: Context,
        private val dialog: AudioSubtitleBottomDialog
    ) : ArrayAdapter<TrackInfo>(context, R.layout.subtitle_item, R.id.text_label) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // A recycled row is rebound instead of inflated again; new rows are inflated with
            // attachToRoot false because the ListView attaches them itself.
            val (root, itemBinding) = if (convertView == null) {
                SubtitleItemBinding.inflate(LayoutInflater.from(context), parent, false).let {
                    Pair(it.root, it)
                }
            } else {
                Pair(convertView, SubtitleItemBinding.bind(convertView))
            }
            // If there is no item at the position, the row is returned without being updated.
            getItem(position)?.let {item ->
                with(itemBinding) {
                    // A null label leaves the title empty.
                    title.text = item.label?.let { l -> TextUtils2.capitalize(l) }
                    check.setVisibleOrGone(item.selected)
                }
                // The click listener is replaced on every bind so that a recycled row acts on its
                // current item.
                root.setOnClickListener(
                    SubtitleItemClickListener(item, dialog, 1)
                )
            }
            return root
        }
    }

    internal interface SubtitleListener {
        fun onSubtitleSelected(subtitle: TrackInfo)
    }

    companion object
}

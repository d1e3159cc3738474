/*
 * Shows a bottom sheet list of audio variants read from the fragment arguments, marks the current
 * one and reports choices to the parent fragment through Listener. onCreate unpacks the
 * SelectionModel, onCreateView inflates the binding, and onViewCreated sets the header and calls
 * populateList, which subclasses override to show other data. The adapter reads the dialog's
 * audioSelection on every getView, so that field must be set before the list is drawn.
 */
package tv.arte.plus7.mobile.presentation.playback.dialog

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import logging.AppLogger
import app.playback.model.TrackInfo
import playback.SelectionModel
import stream.StreamVariant
import tv.arte.plus7.core.ui.extensions.autoCleared
import tv.arte.plus7.core.ui.extensions.setInvisible
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.databinding.DialogAudioSubtitleBinding
import tv.arte.plus7.mobile.databinding.ListItemBinding

open class AudioSubtitleDialog : BasePlayerBottomDialog<AudioSubtitleDialog.Listener>() {

    /**
     * Callbacks the parent fragment implements; attachListener casts the fragment to this type and
     * stores it in parentListener.
     */
    interface Listener {
        fun onAudioSelected(selectionModel: Parcelable)

        fun onSubtitleSelected(subtitleTrack: TrackInfo)
    }

    @JvmField var parentListener: AudioSubtitleDialog.Listener? = null
    var binding by autoCleared<DialogAudioSubtitleBinding>()

    var audioSelection: SelectionModel<StreamVariant>? = null
    override var dismissedListener: OnDialogDismissedListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        arguments?.let {
            // On API 33 and up the class-checked getParcelable overload is used, older versions
            // use the deprecated generic call; any exception while unpacking is logged and becomes
            // a null selection, which later yields an empty list.
            val parcelable: Parcelable? = try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable("AUDIO_SELECTION_EXTRA", SelectionModel::class.java)
                } else {
                    it.getParcelable<SelectionModel<*>>("AUDIO_SELECTION_EXTRA")
                }
            } catch (e: Exception) {
                AppLogger.i(e, "Bundle.parcelable failed to retrieve data for key <AUDIO_SELECTION_EXTRA>")
                null
            }
            // The bundle only knows SelectionModel, so the StreamVariant element type is assumed
            // by this unchecked cast; a missing argument leaves audioSelection null.
            audioSelection = parcelable as SelectionModel<StreamVariant>?
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogAudioSubtitleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The header depends on the runtime type, so MultiAudioSubtitleDialog gets the combined
        // audio and subtitles title without overriding this method.
        val title = if (this is MultiAudioSubtitleDialog) {
            getString(R.string.player_header_audio_and_subtitles)
        } else {
            getString(R.string.player_header_audio)
        }
        binding.label.text = title
        populateList()
    }

    override fun attachListener(fragment: Fragment?) {
        // A null fragment clears the listener; a fragment that does not implement Listener fails
        // the cast with ClassCastException.
        parentListener = fragment as AudioSubtitleDialog.Listener?
    }

    open fun populateList() {
        binding.list.let { listView ->
            listView.context?.let { context ->
                val adapter = AudioSubtitleAdapter(context, this)
                adapter.addAll(audioSelection?.items?.toList() ?: emptyList())
                listView.adapter = adapter
                listView.onItemClickListener = ItemClickHandler(listView, this)
                listView.itemsCanFocus = true
                listView.choiceMode = ListView.CHOICE_MODE_SINGLE
                // With no selection row 0 is checked and scrolled to; e.g. selectedIndex 2 checks
                // and scrolls to the third row.
                val index = audioSelection?.selectedIndex ?: 0
                listView.setItemChecked(index, true)
                listView.setSelection(index)
            }
        }
    }

    /**
     * Rows use list_item; the adapter keeps the dialog to reach its context and its current
     * audioSelection.
     */
    class AudioSubtitleAdapter(
        context: Context,
        private val dialog: AudioSubtitleDialog
    ) :
        ArrayAdapter<Any>(
            context,
            R.layout.list_item,
            R.id.label
        ) {

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            return with(convertView?.let { ListItemBinding.bind(it) } ?: ListItemBinding.inflate(
                LayoutInflater.from(dialog.requireContext()),
                parent,
                false
            )) {
                val item = getItem(position)
                // The two markers come from separate sources: the check follows the variant's own
                // selected flag, the icon follows equality with items[selectedIndex].
                check.setInvisible(item != null && item is StreamVariant && item.selected)
                icon.setInvisible(item == dialog.audioSelection?.let {
                    it.items[it.selectedIndex]
                })
                // Items that are not StreamVariant get a null label.
                label.text = (item as? StreamVariant)?.audioLabel
                root
            }
        }
    }

    companion object
}

/*
 * Variant of AudioSubtitleDialog that lists tracks from a TrackSelection instead of
 * StreamVariants. onCreate reads the TrackSelection before the base onCreate reads its own
 * selection, and the inherited onViewCreated then sets the combined header and calls this
 * populateList. Rows mark the track flagged as selected and pass clicks to OptionClickListener
 * together with this dialog and the track.
 */
package tv.arte.plus7.mobile.presentation.playback.dialog

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import app.ui.helpers.capitalize
import logging.AppLogger
import app.playback.model.TrackInfo
import app.playback.model.TrackSelection
import tv.arte.plus7.core.ui.extensions.setInvisible
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.databinding.ListItemBinding

class MultiAudioSubtitleDialog : AudioSubtitleDialog() {

    /**
     * Null when the argument is missing or failed to unpack, which gives an empty list.
     */
    private var multiAudioSelection: TrackSelection? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        arguments?.let {
            multiAudioSelection = try {
                // Same API 33 split and logged fallback to null as in the base class.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable("MULTI_AUDIO_SELECTION_EXTRA", TrackSelection::class.java)
                } else {
                    it.getParcelable<TrackSelection>("MULTI_AUDIO_SELECTION_EXTRA")
                }
            } catch (e: Exception) {
                AppLogger.i(e, "Bundle.parcelable failed to retrieve data for key <MULTI_AUDIO_SELECTION_EXTRA>")
                null
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun populateList() {
        with(binding) {

            val arrayAdapter = object :
                ArrayAdapter<TrackInfo>(
                    requireContext(),
                    R.layout.list_item,
                    R.id.label
                ) {

                override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                    val itemBinding: ListItemBinding =
                        convertView?.let { ListItemBinding.bind(it) } ?: ListItemBinding.inflate(
                            LayoutInflater.from(
                                requireContext()
                            ), parent, false
                        )
                    with(itemBinding) {
                        getItem(position)?.let {
                            // The marker follows each track's isSelected flag; unlike the base
                            // list, no row is set checked in the ListView's single choice state.
                            icon.setInvisible(it.isSelected)
                            // A null label stays null; otherwise the capitalize helper is applied.
                            label.text = it.label?.capitalize()
                            // Each bind replaces the click listener, so recycled rows act on the
                            // track they now show.
                            root.setOnClickListener(OptionClickListener(this@MultiAudioSubtitleDialog, it))
                        }
                        return root
                    }
                }
            }

            // Tracks keep the order given by the TrackSelection.
            arrayAdapter.addAll(multiAudioSelection?.tracks ?: emptyList())

            list.adapter = arrayAdapter

            with(binding.list) {
                itemsCanFocus = true
                choiceMode = ListView.CHOICE_MODE_SINGLE
            }
        }
    }

    companion object
}

/*
 * Turns a tap on a list row into an audio choice. It reads the tapped item and compares it with
 * the item at the owner's current selection index. Only a different item is passed to the owner's
 * parent listener, and then the owner is dismissed.
 */
package tv.arte.plus7.mobile.presentation.playback.dialog

import android.os.Parcelable
import android.view.View
import android.widget.AdapterView
import android.widget.ListView

class ItemClickHandler(
    private val listView: ListView,
    private val owner: AudioSubtitleDialog
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Positions count the header rows, so the header count is subtracted. For example, with
        // one header, a tap at position 3 reads adapter item 2.
        val selectedItem = listView.adapter.getItem(position - listView.headerViewsCount) as Parcelable

        // When the owner has no audio selection this is null, so any tapped item counts as a new
        // choice.
        val currentlySelectedAudio = owner.audioSelection?.let {
            val selectedPosition = it.selectedIndex
            it.items[selectedPosition]
        }

        // Only act if a different item was selected
        if (selectedItem != currentlySelectedAudio) {
            owner.parentListener?.onAudioSelected(selectedItem)
            owner.dismiss()
        }
    }
}

/*
 * Handles taps on the quality list of QualitySettingsBottomDialog. It stores the tapped resolution
 * on the dialog and redraws the list. It then reports the choice as a download quality or as a
 * preview, depending on isDownloadSelector, and finally saves the selection state in the view
 * lifecycle scope.
 */
package tv.arte.plus7.mobile.presentation.playback.dialog

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import tv.arte.plus7.core.model.video.VideoResolution

internal class QualityItemClickListener(
    private val adapter: ArrayAdapter<VideoResolution>,
    private val dialog: QualitySettingsBottomDialog
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, itemView: View?, position: Int, id: Long) {
        // Header rows take up list positions, so with one header a tap at position 3 maps to
        // adapter item 2.
        val adjPosition = position - dialog.binding.listView.headerViewsCount
        adapter.getItem(adjPosition)?.let { selected ->
            dialog.selectedResolution = selected
            (dialog.binding.listView.adapter as? ArrayAdapter<*>)?.notifyDataSetChanged()
            if (dialog.isDownloadSelector) {
                // The live flag passed on is the inverse of keepStandard.
                dialog.listener?.onQualitySelected(selected, !dialog.keepStandard)
            } else {
                dialog.listener?.onQualityPreviewed(selected)
            }
        }
        // Set after every tap, whether or not an item was found at the position.
        dialog.selectionMade = true
        dialog.viewLifecycleOwner.lifecycleScope.launch {
            dialog.persistSelectionState()
        }
    }
}

/*
 * A bottom sheet that lists every VideoResolution value, for playback or for downloads, and marks
 * the chosen one. show puts the initial resolution and two flags into the arguments, and onCreate
 * reads them back before any view exists. onViewCreated builds the row adapter, whose texts depend
 * on isDownloadSelector, and hands this dialog to the click and checkbox handlers. The listener
 * set by attachListener receives results. If a download selector closes without a selection,
 * onDismiss reports STANDARD. persistSelectionState writes selectedResolution back, so a recreated
 * dialog starts from it.
 */
package tv.arte.plus7.mobile.presentation.playback.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.dialog2.AudioSelectionDialog
import tv.arte.plus7.mobile.databinding.DialogQualitySelectionBinding
import tv.arte.plus7.core.model.video.VideoResolution
import tv.arte.plus7.core.ui.extensions.autoCleared
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.R.layout
import tv.arte.plus7.mobile.R.string

class QualitySettingsBottomDialog : AudioSelectionDialog<QualitySettingsBottomDialog.Listener>() {

    internal var binding by autoCleared<DialogQualitySelectionBinding>()

    /**
     * The row equal to this value shows its selection indicator; null marks no row.
     */
    var selectedResolution: VideoResolution? = null
    var isFirstDownload: Boolean = false
    var isDownloadSelector: Boolean = false
    /**
     * Read only in onDismiss. While it is false, closing a download selector reports the fallback
     * resolution.
     */
    var selectionMade: Boolean = false
    /**
     * Its negation is passed as the second argument of the fallback onQualitySelected call.
     */
    var keepStandard: Boolean = false

    var listener: Listener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.run {
            // Values are read from the arguments, which also hold any persisted selection.
            // Missing keys read as 0 and false.
            selectedResolution = VideoResolution.fromValue(getInt("QUALITY_RESOLUTION_KEY"))
            isFirstDownload = getBoolean("QUALITY_FIRST_DOWNLOAD_KEY")
            isDownloadSelector = getBoolean("QUALITY_SELECTOR_TYPE")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        DialogQualitySelectionBinding.inflate(inflater, container, false).apply { binding = this }.root

    override fun onDismiss(dialog: DialogInterface) {
        // The fallback applies only to the download selector. For example, a user who swipes the
        // sheet away without choosing triggers onQualitySelected(STANDARD, !keepStandard). The
        // listener is called before super.onDismiss runs.
        if (isDownloadSelector && !selectionMade) {
            listener?.onQualitySelected(VideoResolution.STANDARD, !keepStandard)
        }
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val dialogTitleStringRes = if (isDownloadSelector) {
            string.quality_selection_dialog_title_available_qualities
        } else {
            string.quality_selection_dialog_title
        }
        val dialogTitle = getString(dialogTitleStringRes)
        binding.title.text = dialogTitle
        // The group view is shown only for a first download and hidden otherwise.
        binding.group.isVisible = isFirstDownload

        // Rows inflate item_quality. The base adapter's default text in R.id.text is replaced
        // below for every non-null item.
        val adapter = object : ArrayAdapter<VideoResolution>(requireContext(), layout.item_quality, R.id.text) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getView(position, convertView, parent)
                getItem(position)?.run {
                    view.findViewById<TextView>(R.id.text).apply {
                        text = if (this@QualitySettingsBottomDialog.isDownloadSelector) {
                            // Only -1, 0 and 1 are mapped. Any other value falls through to the HD
                            // strings, so a value of 2 reads the same as 1.
                            when (value) {
                                -1 -> getString(string.download_quality_standard_short_option)
                                0 -> getString(string.download_quality_full_high_short_option)
                                1 -> getString(string.download_quality_hd_short_option)
                                else -> getString(string.download_quality_hd_short_option)
                            }
                        } else {
                            // Outside the download selector, the primary text comes from
                            // VideoResolution.label and the secondary text from the video_quality
                            // strings.
                            VideoResolution.label(value, requireContext())
                        }
                    }
                    view.findViewById<TextView>(R.id.text_secondary).apply {
                        text = if (this@QualitySettingsBottomDialog.isDownloadSelector) {
                            when (value) {
                                -1 -> getString(string.download_quality_standard_option)
                                0 -> getString(string.download_quality_full_high_option)
                                1 -> getString(string.download_quality_hd_option)
                                else -> getString(string.download_quality_hd_option)
                            }
                        } else {
                            when (value) {
                                -1 -> getString(string.video_quality_standard_option)
                                0 -> getString(string.video_quality_full_high_option)
                                1 -> getString(string.video_quality_hd_option)
                                else -> getString(string.video_quality_hd_option)
                            }
                        }
                    }
                    view.findViewById<View>(R.id.selection_indicator).apply {
                        // this@run is the row's resolution. INVISIBLE, unlike GONE, keeps the
                        // indicator's space, so row layouts stay aligned.
                        visibility = if (this@run == selectedResolution) View.VISIBLE else View.INVISIBLE
                    }
                }

                return view
            }
        }
        // Values are added in declaration order, so list positions follow enum order.
        adapter.addAll(VideoResolution.values().toList())

        binding.listView.adapter = adapter
        // The handler receives both the adapter and this dialog, so it can resolve a row and act
        // on the dialog.
        binding.listView.setOnItemClickListener(QualityItemClickListener(adapter, this))
        binding.checkBox.setOnCheckedChangeListener(QualityCheckedListener(this))
        binding.listView.itemsCanFocus = true
        // With single choice mode, the ListView keeps at most one row checked.
        binding.listView.choiceMode = ListView.CHOICE_MODE_SINGLE
    }

    /** Keeps the chosen resolution in the arguments, so a recreated dialog opens on it. */
    suspend fun persistSelectionState() {
        // With no resolution chosen, nothing is written and the arguments keep their earlier
        // value.
        val resolution = selectedResolution ?: return
        (arguments ?: Bundle().also { arguments = it }).putInt("QUALITY_RESOLUTION_KEY", resolution.value)
    }

    override fun attachListener(fragment: Fragment?) {
        // A null fragment clears the listener. A non-null fragment that does not implement
        // Listener throws ClassCastException.
        listener = fragment as Listener?
    }

    interface Listener {
        fun onQualitySelected(
            resolution: VideoResolution,
            isDownloadSelector: Boolean
        )

        fun onQualityPreviewed(
            resolution: VideoResolution
        )
    }
    companion object {

        /**
         * selectedStream is stored as a raw resolution value under the key that onCreate decodes
         * with VideoResolution.fromValue.
         */
        fun show(
            fragmentManager: FragmentManager,
            selectedStream: Int,
            isFirstDownload: Boolean,
            isDownloadSelector: Boolean = false,
        ) = QualitySettingsBottomDialog().run {
            arguments = Bundle().apply {
                putInt("QUALITY_RESOLUTION_KEY", selectedStream)
                putBoolean("QUALITY_FIRST_DOWNLOAD_KEY", isFirstDownload)
                putBoolean("QUALITY_SELECTOR_TYPE", isDownloadSelector)
            }
            show(fragmentManager, "QUALITY_SELECTOR_TAG")
        }
    }
}

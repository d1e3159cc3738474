/*
 * Handles a dialog button click in one of two ways, chosen by kind. Kind 0 passes a dismissal to a
 * DownloadFeedbackHandler's callback. Any other kind toggles edit mode on the offline videos
 * screen and starts deleting every downloadable program listed there.
 */
package download.dialog

import android.content.DialogInterface
import app.program.ProgramTeaser
import tv.arte.plus7.mobile.presentation.arteclub.offline.OfflineVideosFragment
import tv.arte.plus7.mobile.presentation.teaser.TeaserAdapter
import tv.arte.plus7.mobile.service.offline.ArteVideoDownloadManager

public class OfflineDialogClickListener(
    private val fragment: Any,
    private val kind: Int,
) : DialogInterface.OnClickListener {
    public override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                // A null callback makes the click a no-op.
                val callback = (fragment as DownloadFeedbackHandler).callback
                callback?.onDismissed()
            }
            else -> {
                val offlineFragment = fragment as OfflineVideosFragment
                offlineFragment.toggleEditMode()
                offlineFragment.activity?.invalidateOptionsMenu()
                offlineFragment.updateViewVisibility(8, false, true, 0, 8)
                val model = offlineFragment.viewModel
                // Only a TeaserAdapter exposes the teaser list; with any other adapter, or none,
                // nothing is deleted.
                val adapter = offlineFragment.binding.refreshList.list.adapter
                val teaserAdapter = adapter as? TeaserAdapter
                val iterable: Iterable<String>?
                if (teaserAdapter != null) {
                    val list = ArrayList<String>()
                    val currentList = teaserAdapter.currentList
                    val downloadable = ArrayList<ProgramTeaser>()
                    for (teaser in currentList) {
                        // Only downloadable teasers are considered, and those with a null
                        // programId are skipped, so ids are collected in list order.
                        if (teaser.isDownloadable()) {
                            downloadable.add(teaser)
                        }
                    }
                    val results = ArrayList<Boolean?>()
                    for (teaser in downloadable) {
                        val programId = teaser.programId
                        results.add(if (programId != null) list.add(programId) else null)
                    }
                    iterable = list
                } else {
                    iterable = null
                }
                if (iterable != null) {
                    val list = ArrayList<Unit>()
                    for (programId in iterable) {
                        // Example: with three teasers, two of them downloadable and one of those
                        // without an id, exactly one deletion is started.
                        offlineFragment.arteVideoDownloadManager.startDeletingProgram(programId)
                        list.add(Unit)
                    }
                }
            }
        }
    }

}

/*
 * Dialog button handler that deletes the offline download of the program currently shown. It finds
 * the program through the details fragment's player view model and deletes it via the download
 * manager held by that view model.
 */
package tv.arte.plus7.mobile.presentation.playback;

import android.content.DialogInterface;

import tv.arte.plus7.mobile.service.offline.ArteVideoDownloadManager;

public final class DeleteDownloadClickListener implements DialogInterface.OnClickListener {
    public final DetailsFragment fragment;

    public DeleteDownloadClickListener(DetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        DetailsFragment.Factory factory = DetailsFragment.Factory;
        DetailsViewModelMobile viewModel = this.fragment.getPlayerViewModel();
        String programId = viewModel.programId;
        // Without a program id there is nothing to delete, so the click does nothing.
        if (programId != null) {
            ArteVideoDownloadManager.deleteDownload(viewModel.downloadManager, programId);
        }
    }
}

/*
 * Click handler for a snackbar action that asks the fragment's navigator to open search and then
 * dismisses the snackbar.
 */
package tv.arte.plus7.mobile.presentation.playback;

import android.view.View;

import app.navigation.ActivityNavigator;
import snackbar.ui.SnackbarManager;

public final class StopDownloadClickListener implements View.OnClickListener {
    public final DetailsFragment fragment;
    public final SnackbarManager downloadItem;

    public StopDownloadClickListener(DetailsFragment fragment, SnackbarManager downloadItem) {
        this.fragment = fragment;
        this.downloadItem = downloadItem;
    }

    @Override public void onClick(View view) {
        DetailsFragment.Factory factory = DetailsFragment.Factory;
        ActivityNavigator arteController = this.fragment.getArteController();
        // A fragment may have no navigator, for example once detached; then only the dismissal
        // happens.
        if (arteController != null) {
            arteController.openSearch();
        }

        // The shared current-snackbar reference is cleared before dismissing, so the manager no
        // longer tracks this snackbar.
        SnackbarManager.current = null;
        this.downloadItem.snackbar.dismiss(3);
    }
}

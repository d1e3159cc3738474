package snackbar.ui

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

/**
 * Takes a dismissed snackbar's manager out of the shared queue (or out of current) and shows the
 * next one waiting.
 */
class ZoneSelectionCallback(private val manager: SnackbarManager) : BaseTransientBottomBar.BaseCallback<Snackbar>() {
    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        SnackbarManager.queue.remove(manager)
        if (SnackbarManager.current === manager) {
            SnackbarManager.current = null
        }
        (SnackbarManager.current ?: SnackbarManager.queue.firstOrNull())?.snackbar?.show()
    }
}

package tv.arte.plus7.mobile.presentation.preferences

import androidx.lifecycle.lifecycleScope
import androidx.work.WorkInfo
import kotlinx.coroutines.launch
import logging.AppLogger
import tv.arte.plus7.mobile.R

// Observer for deletion work
// Functionality: Handles the logic when the deletion work has succeeded, failed or changed state.
class DeletionWorkObserver(
    private val fragment: SettingsFragment,
    private val onComplete: SwitchRevertAction,
    private val path: String
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // A null value is ignored. A non-null value that is not a WorkInfo throws.
        val workInfo = value as WorkInfo? ?: return
        val state = workInfo.state
        when (state) {
            WorkInfo.State.SUCCEEDED -> {
                // Runs in the view lifecycle scope and is cancelled if the view is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    fragment.restartAfterStoragePathChange(path)
                }
            }
            WorkInfo.State.FAILED -> {
                // Begin - Handle failure in the deletion work
                onComplete.invoke()
                val settingsActivity = fragment.requireActivity() as? SettingsActivity
                if (settingsActivity != null) {
                    val message = fragment.getString(R.string.error__something_went_wrong)
                    settingsActivity.showMessage(message)
                }
                // End - Handle failure in the deletion work
            }
            else -> {
                // Begin - Handle other states of the deletion work
                AppLogger.log("DeleteDownloadWorker state $state")
                // End - Handle other states of the deletion work
            }
        }
    }
}

/*
 * Runs when the user confirms a storage-location change: checked means moving to removable
 * storage, unchecked means moving back to emulated or internal storage. It picks a target
 * directory, and if none exists it resets the switch and stops. Otherwise it shows a progress
 * dialog that cannot be cancelled, enqueues DeleteDownloadsWorker under a fresh UUID, and feeds
 * that id's WorkInfo to DeletionWorkObserver. On success the observer restarts with the target
 * path, and on failure it runs SwitchRevertAction and shows an error.
 */
package tv.arte.plus7.mobile.presentation.preferences

import android.content.Context
import android.content.DialogInterface
import android.os.Environment
import android.os.storage.StorageManager
import androidx.core.content.ContextCompat
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.switchmaterial.SwitchMaterial
import java.io.File
import java.util.UUID
import logging.AppLogger
import tv.arte.plus7.core.tracking.crash.CrashHandler
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.service.offline.DeleteDownloadsWorker

// Listener for storage switch change
// Functionality: Handles the logic when the user switches the storage location.
class StorageSwitchListener(
    private val fragment: SettingsFragment,
    private val storageSwitch: SwitchMaterial,
    private val checked: Boolean
) : DialogInterface.OnClickListener {  // Implement OnClickListener

    /**
     * The which argument is ignored, so any button wired to this listener starts the same flow.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {  // Implement the onClick method
        // Without an activity the fragment is detached, so the switch goes back to its state
        // before the toggle and nothing is deleted.
        if (fragment.getActivity() == null) {
            storageSwitch.setChecked(!checked)
            return
        }

        // Begin - Detect target directory based on switch state
        var targetDir: File? = null
        if (checked) {
            val ctx: Context? = storageSwitch.getContext()
            if (ctx != null) {
                val storageManager = ctx.getSystemService(Context.STORAGE_SERVICE) as StorageManager
                // The array holds one app-specific directory per volume, and an entry can be null
                // when its volume is unavailable.
                val dirs = ContextCompat.getExternalFilesDirs(ctx, null)
                var fallback: File? = null
                // The first removable, mounted directory becomes the fallback, and a directory
                // whose volume description contains "sd" in any case wins at once. Example: for
                // [emulated, "USB drive", "SD card"], the fallback is the USB directory and the SD
                // card directory is chosen.
                for (dir in dirs) {
                    if (dir != null &&
                        Environment.isExternalStorageRemovable(dir) &&
                        // Begin - Check if external storage is mounted
                        Environment.MEDIA_MOUNTED == Environment.getExternalStorageState(dir)
                    ) {
                        if (fallback == null) {
                            fallback = dir
                        }
                        val volume = storageManager.getStorageVolume(dir)
                        val description = volume?.getDescription(ctx)
                        if (description != null && description.contains("sd", ignoreCase = true)) {
                            targetDir = dir
                            fallback = null
                            break
                        }
                    }
                }
                if (targetDir == null) {
                    targetDir = fallback
                }
            }
            // No removable mounted volume was found, so the switch returns to off.
            if (targetDir == null) {
                storageSwitch.setChecked(false)
            }
        } else {
            val ctx: Context? = storageSwitch.getContext()
            if (ctx != null) {
                // This takes the first emulated external directory, otherwise internal filesDir,
                // so targetDir stays null here only when ctx is null.
                targetDir = ContextCompat.getExternalFilesDirs(ctx, null).firstOrNull { dir ->
                    dir != null && Environment.isExternalStorageEmulated(dir)
                } ?: ctx.getFilesDir()
            }
            if (targetDir == null) {
                storageSwitch.setChecked(true)
            }
        }
        // End - Detect target directory based on switch state

        // Check if a valid target directory was found
        if (targetDir == null) {
            // The switch has already been reset above, so no dialog or work is started.
            return
        }

        // Begin - Show a progress dialog while deleting downloads
        val workRequestId = UUID.randomUUID()
        // Theme 0 means no override theme, so the dialog takes its theme from the context.
        val progressDialog = MaterialAlertDialogBuilder(
            fragment.requireContext(),
            0
        )
            .setCancelable(false)
            .setView(R.layout.view_storage_switch_progress)
            .create()
        progressDialog.show()
        // End - Show a progress dialog while deleting downloads

        // Begin - Create and enqueue a work request to delete downloads
        val enqueueContext = fragment.requireContext()
        // The id is set explicitly so that the same UUID can be observed below.
        val workRequest = OneTimeWorkRequest.Builder(DeleteDownloadsWorker::class.java)
            .setId(workRequestId)
            .addTag("DELETE_DOWNLOADS_WORKER_TAG")
            .build()
        // getInstance throws IllegalStateException when WorkManager is not initialized; the error
        // is logged and reported, and null skips the enqueue.
        val enqueueManager = try {
            WorkManager.getInstance(enqueueContext)
        } catch (e: IllegalStateException) {
            AppLogger.error(e, "WorkManager could not be initialized.")
            CrashHandler.reportException(e)
            null
        }
        // With KEEP, any unfinished work already under this unique name stays in place and this
        // request is dropped.
        enqueueManager?.enqueueUniqueWork("DELETE_DOWNLOADS_WORKER_TAG", ExistingWorkPolicy.KEEP, workRequest)
        // End - Create and enqueue a work request to delete downloads

        val targetPath = targetDir.absolutePath
        // It captures the checked value from before the toggle, together with the dialog, for
        // DeletionWorkObserver to use on failure.
        val revertAction = SwitchRevertAction(progressDialog, storageSwitch, checked)

        val observeContext = fragment.requireContext()
        val observeManager = try {
            WorkManager.getInstance(observeContext)
        } catch (e: IllegalStateException) {
            AppLogger.error(e, "WorkManager could not be initialized.")
            CrashHandler.reportException(e)
            null
        }
        observeManager?.let { manager ->
            val workInfoLiveData = manager.getWorkInfoByIdLiveData(workRequestId)
            val deletionObserver = DeletionWorkObserver(fragment, revertAction, targetPath)
            // The observation is bound to the view lifecycle, so updates stop when the view is
            // destroyed, and a null WorkInfo is ignored by the observer.
            workInfoLiveData.observe(fragment.viewLifecycleOwner) { workInfo ->
                deletionObserver(workInfo)
            }
        }
    }
}

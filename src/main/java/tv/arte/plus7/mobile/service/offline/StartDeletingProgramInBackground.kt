/*
 * Runs deleteProgramIfPresent on the IO dispatcher, so its database lookup and service calls run
 * off the caller's dispatcher.
 */
package tv.arte.plus7.mobile.service.offline

import kotlinx.coroutines.withContext

internal suspend fun ArteVideoDownloadManager.startDeletingProgramInBackground(
    programId: String,
    language: String?,
    startInForeground: Boolean,
) {
    withContext(dispatcher.ioDispatcher) {
        deleteProgramIfPresent(programId, language, startInForeground)
    }
}

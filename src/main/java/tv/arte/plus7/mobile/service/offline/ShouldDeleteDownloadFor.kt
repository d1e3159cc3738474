/*
 * Forwards programId to the manager's shouldDeleteDownload and returns its answer unchanged.
 */
package tv.arte.plus7.mobile.service.offline

suspend fun shouldDeleteDownloadFor(manager: ArteVideoDownloadManager, programId: String) =
        manager.shouldDeleteDownload(programId)

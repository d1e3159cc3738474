/*
 * Returns the download summary straight from downloadsDao.getSummary.
 */
package tv.arte.plus7.mobile.service.offline

private suspend fun ArteVideoDownloadManager.queryTotalDownloadsSize() = downloadsDao.getSummary()

/*
 * Fetches a download range for the language resolved from null, using the same integer arguments
 * that clearRenewFlagAndDeleteOld passes.
 */
package tv.arte.plus7.mobile.service.offline

suspend fun queryAnyDownload(manager: ArteVideoDownloadManager) =
        manager.downloadsDao.getRangeByLanguage(
                manager.resolveLanguageId(null),
                "4".toInt(),
                "1".toInt(),
                "1".toInt()
        )

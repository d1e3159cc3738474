package tv.arte.plus7.core.data.repository.myarte

import download.DownloadList
import app.program.PagedContainer
import tv.arte.plus7.core.model.result.Result

/**
 * Mapping callback for the downloads response.
 *
 * Wraps the items of [DownloadList] into a successful single-page [PagedContainer].
 */
internal suspend fun myVideosDownloads(downloads: DownloadList) =
        Result.Success(PagedContainer(1, 1, downloads.items))

/*
 * Wraps the download items as a single grid page, length 1 at index 1, in a result that is always
 * a success.
 */
package tv.arte.plus7.service.api.sso.myarte

import tv.arte.plus7.api.result.ApiResult
import tv.arte.plus7.presentation.base.grid.GridPage
import tv.arte.plus7.viewmodel.DownloadsState

internal fun MyArteRepository.getMyVideosDownloadsPage(downloads: DownloadsState) =
    ApiResult.Success(GridPage(length = 1, currentIndex = 1, items = downloads.items))

/*
 * On success, gives the container's teaser list as a new success, with a null list replaced by an
 * empty one.
 */
package tv.arte.plus7.service.api.sso.myarte

import tv.arte.plus7.api.result.ApiError
import tv.arte.plus7.api.result.ApiResult
import tv.arte.plus7.api.result.flatMap
import tv.arte.plus7.api.sso.SSOTeaserContainer
import tv.arte.plus7.api.sso.SSOTeaserModel

internal fun ApiResult<ApiError, SSOTeaserContainer>.getNextEpisodeResult(): ApiResult<ApiError, List<SSOTeaserModel?>> =
    flatMap { container -> ApiResult.Success(container.teaser ?: emptyList()) }

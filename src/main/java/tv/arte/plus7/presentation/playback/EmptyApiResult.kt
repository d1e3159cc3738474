/*
 * Produces an ApiResult.Success with a null payload, meaning success without data.
 */
package tv.arte.plus7.presentation.playback

import tv.arte.plus7.api.result.ApiResult

internal fun emptyApiResult(model: PlayerViewModel): Any {
    return ApiResult.Success(null)
}

/*
 * Maps a delete-user response container to a result that is always Success(true), whatever the
 * container holds.
 */
package tv.arte.plus7.service.api.sso.myarte

import tv.arte.plus7.api.result.ApiError
import tv.arte.plus7.api.result.ApiResult
import tv.arte.plus7.api.sso.SSOMessageContainer

internal object DeleteUserMapper : Function1<SSOMessageContainer, ApiResult<ApiError,Boolean>> {

    override fun invoke(p1: SSOMessageContainer): ApiResult<ApiError, Boolean> {
        return ApiResult.Success(true)
    }
}

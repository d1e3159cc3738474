package tv.arte.plus7.service.api.sso.myarte

import tv.arte.plus7.api.result.ApiError
import tv.arte.plus7.api.result.ApiResult
import tv.arte.plus7.api.sso.SSOUser
import tv.arte.plus7.api.sso.SSOUserContainer

/**
 * Unwraps the user from its container, failing when no user is present.
 */

internal object GetUserMapper : (SSOUserContainer) -> ApiResult<ApiError, SSOUser> {
    /**
     * A null items field becomes Failure(Unknown); any non-null user becomes Success.
     */
    override fun invoke(userContainer: SSOUserContainer): ApiResult<ApiError, SSOUser> =
        userContainer.items?.let { ApiResult.Success(data = it) } ?: ApiResult.Failure(ApiError.Unknown)
}

/*
 * Converts a Yoti result into age flags: an incomplete result fails at once, while a completed one
 * refreshes the user through the repository and reads the over-16 and over-18 flags from it. The
 * repository's Yoti debugging check runs on both paths.
 */
package tv.arte.plus7.service.api.sso.myarte

import tv.arte.plus7.api.result.ApiError
import tv.arte.plus7.api.result.ApiResult
import tv.arte.plus7.api.result.flatMapSuspend
import tv.arte.plus7.core.model.sso.SSOYotiResult
import tv.arte.plus7.viewmodel.AgeVerification

/**
 * Turns a Yoti result into the user's age verification state.
 */

internal class YotiResultHandler(private val repository: MyArteRepository) : suspend (SSOYotiResult) -> ApiResult<AgeVerification> {
    override suspend fun invoke(ssoYotiResult: SSOYotiResult): ApiResult<AgeVerification> {
        // An incomplete result ends here with ApiError.Unknown, and the user is never updated.
        if (!ssoYotiResult.wasCompleted()) {
            ssoYotiResult.status
            repository.checkYotiDebugging()
            return ApiResult.Failure(ApiError.Unknown)
        }

        repository.checkYotiDebugging()
        return repository.updateUser().flatMapSuspend(transform = { user ->
            user.overSixteen
            user.overEighteen
            repository.checkYotiDebugging()

            ApiResult.Success(
                data = AgeVerification(
                    over16 = user.overSixteen,
                    over18 = user.overEighteen
                )
            )
        })
    }
}

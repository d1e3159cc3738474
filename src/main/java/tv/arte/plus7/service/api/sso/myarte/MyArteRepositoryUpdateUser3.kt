/*
 * Turns a user container into a single user result, storing that user's age verification data in
 * the account manager before returning success.
 */
package tv.arte.plus7.service.api.sso.myarte

import tv.arte.plus7.api.result.ApiError
import tv.arte.plus7.api.result.ApiResult
import tv.arte.plus7.api.sso.SSOUser
import tv.arte.plus7.api.sso.SSOUserContainer

private class MyArteRepositoryUpdateUser3(private val repository: MyArteRepository) : (SSOUserContainer) -> ApiResult<SSOUser> {

	override operator fun invoke(container: SSOUserContainer): ApiResult<SSOUser> {
		// A null users list counts as empty, and only the first user is used.
		val ssoUser = container.users.orEmpty().firstOrNull()
		if (ssoUser != null) {
			repository.userStatusManager.ssoAccountManager
				.updateAgeVerification(
					token = ssoUser.ageVerificationToken,
					date = ssoUser.ageVerificationDate,
					overSixteen = ssoUser.overSixteen,
					overEighteen = ssoUser.overEighteen
				)
			return ApiResult.Success(ssoUser)
		} else {
			// Reached on an empty list, with no account update made.
			return ApiResult.Failure(ApiError.Unknown)
		}
	}

}

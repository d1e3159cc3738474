/*
 * Captures a registration request as a suspending no-argument function; each invocation sends the
 * stored email, password and terms acceptance to the repository and returns its result unchanged.
 */
package tv.arte.plus7.service.api.sso.myarte

import tv.arte.plus7.api.result.ApiResult
import tv.arte.plus7.api.sso.SSOUserContainer

private class MyArteRepositoryRegisterUser2(
	private val repository: MyArteRepository,
	private val email: String,
	private val password: String,
	private val acceptedToS: Boolean
) : suspend () -> ApiResult<SSOUserContainer> {

	override suspend operator fun invoke(): ApiResult<SSOUserContainer> =
		repository.postUserRegistration(
			email = email,
			password = password,
			acceptedToS = acceptedToS
		)

}

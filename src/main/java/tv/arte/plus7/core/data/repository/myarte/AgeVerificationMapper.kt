/*
 * Turns an updated SSO user into an age-verification result by logging its over-sixteen and
 * over-eighteen flags, then wrapping both flags in a success.
 */
package tv.arte.plus7.core.data.repository.myarte

import tv.arte.plus7.core.model.common.AgeVerificationResult
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.model.sso.SSOUser

internal class AgeVerificationMapper(
    private val repository: MyArteRepository
) {

    suspend operator fun invoke(ssoUser: SSOUser): Result2<Failure, AgeVerificationResult> {
        val message = "User updated, 16: ${ssoUser.overSixteen} / 18: ${ssoUser.overEighteen}"
        // The log call's outcome is not checked, and the only value returned is Success.
        repository.logYotiMessage(message)
        val ageVerificationResult = AgeVerificationResult(
            ssoUser.overSixteen,
            ssoUser.overEighteen
        )
        return Result2.Success(ageVerificationResult)
    }
}

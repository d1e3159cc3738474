package tv.arte.plus7.core.data.repository.myarte

import tv.arte.plus7.core.model.common.AgeVerificationResult
import tv.arte.plus7.core.model.result.FailureCode
import tv.arte.plus7.core.model.result.Result
import tv.arte.plus7.core.model.sso.SSOUser

internal class AgeVerificationMapper(
    private val repository: MyArteRepository
) {

    /**
     * Always succeeds. It logs both age flags, then puts overSixteen and overEighteen into the
     * result.
     */
    suspend operator fun invoke(ssoUser: SSOUser): Result<FailureCode, AgeVerificationResult> {
        val message = "User updated, 16: ${ssoUser.overSixteen} / 18: ${ssoUser.overEighteen}"
        repository.logYotiMessage(message)
        val ageVerificationResult = AgeVerificationResult(
            ssoUser.overSixteen,
            ssoUser.overEighteen
        )
        return Result.Success(ageVerificationResult)
    }
}

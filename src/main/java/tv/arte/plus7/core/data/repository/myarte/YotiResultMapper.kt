/*
 * Turns a Yoti verification result into an age-verification result: an unfinished session is
 * logged with its status and reported as an unknown failure, while a completed one triggers a user
 * update.
 */
package tv.arte.plus7.core.data.repository.myarte

import tv.arte.plus7.core.model.common.AgeVerificationResult
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.model.result.flatMapSuspend
import tv.arte.plus7.core.model.sso.SSOYotiResult

internal class YotiResultMapper(private val repository: MyArteRepository) {

    suspend operator fun invoke(ssoYotiResult: SSOYotiResult): Result2<Failure, AgeVerificationResult> {
        if (ssoYotiResult.wasCompleted().not()) {
            val message = "Verification in Status: ${ssoYotiResult.status}"
            repository.logYotiMessage(message)
            return Result2.Error(Failure.unknownResult)
        }
        repository.logYotiMessage("Verification completed, calling SSO user")
        // The updated user goes to a new AgeVerificationMapper with the same repository, which
        // logs the age flags.
        return repository.updateUser()
            .flatMapSuspend { AgeVerificationMapper(repository)(it) }
    }
}

/*
 * Repeats the repository's user registration post with both ids null and retrying turned off.
 */
package tv.arte.plus7.service.api.sso.myarte

/**
 * Resumes the user registration post.
 */

internal class PostUserRegistrationResume(private val repository: MyArteRepository) {
    suspend fun resume() = repository.postUserRegistration(createdId = null, previousSessionId = null, isRetryable = false)
}

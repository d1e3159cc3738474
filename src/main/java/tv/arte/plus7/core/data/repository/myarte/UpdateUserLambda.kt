/*
 * Each call reads the repository's current user token, then returns the repository's user request
 * made with that token.
 */
package tv.arte.plus7.core.data.repository.myarte

class UpdateUserLambda(private val repository: MyArteRepository) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val token = repository.userStatusManager.userToken()
        return repository.requestUser(token)
    }
}

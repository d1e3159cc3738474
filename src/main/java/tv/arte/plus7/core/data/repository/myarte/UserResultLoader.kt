/*
 * Requests the user for the held access token when invoked.
 */
package tv.arte.plus7.core.data.repository.myarte

internal class UserResultLoader(
    private val repository: MyArteRepository,
    private val accessToken: String
) {

    suspend operator fun invoke() = repository.requestUser(accessToken)
}

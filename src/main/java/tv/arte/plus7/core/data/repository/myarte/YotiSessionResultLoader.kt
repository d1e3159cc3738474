/*
 * Fetches the Yoti result for the held session id when invoked.
 */
package tv.arte.plus7.core.data.repository.myarte

internal class YotiSessionResultLoader(
    private val repository: MyArteRepository,
    private val sessionId: String
) {

    suspend operator fun invoke() = repository.requestYotiResult(sessionId)
}

/*
 * Requests the personal zone for the held limit and page when invoked.
 */
package tv.arte.plus7.core.data.repository.myarte

internal class PersonalZonesResultLoader(
    private val repository: MyArteRepository,
    private val limit: Int,
    private val page: Int
) {

    suspend operator fun invoke() = repository.requestPersonalZone(limit, page)
}

/*
 * Holds a page size and page number, and requests that page of the personal zone from the
 * repository when invoked.
 */
package tv.arte.plus7.core.data.repository.myarte

import tv.arte.plus7.core.model.result.FailureCode
import tv.arte.plus7.core.model.result.Result
import tv.arte.plus7.core.model.sso.SSOTeaserContainer

internal class PagedPersonalResultLoader(
    private val repository: MyArteRepository,
    private val limit: Int,
    private val page: Int
) {

    suspend operator fun invoke(): Result<FailureCode, SSOTeaserContainer> {
        return repository.requestPersonalZone(limit, page)
    }
}

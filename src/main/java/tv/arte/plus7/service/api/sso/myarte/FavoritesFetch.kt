/*
 * Forwards limit and page unchanged to requestFavorites and returns its result.
 */
package tv.arte.plus7.service.api.sso.myarte

internal suspend fun MyArteRepository.fetchFavorites(limit: Int, page: Int) = requestFavorites(limit, page)

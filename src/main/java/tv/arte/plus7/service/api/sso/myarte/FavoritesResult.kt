/*
 * Turns a favourites API result into a teaser page, letting only an HTTP 401 error through as a
 * failure.
 */
package tv.arte.plus7.service.api.sso.myarte

import model.TeaserPage
import tv.arte.plus7.api.result.ApiError
import tv.arte.plus7.api.result.ApiResult
import tv.arte.plus7.api.sso.SSOTeaserContainer
import tv.arte.plus7.service.api.ErrorResponse

internal suspend fun MyArteRepository.getFavoritesResult(
    result: ApiResult<ApiError, SSOTeaserContainer>,
    limit: Int,
    showSeeMoreTeaser: Boolean,
) = result.fold(
    { container ->
        val nrOfVideos = container.teaser?.size ?: -1
        // The first argument is true only when at least limit teasers came back: limit 10 with 10
        // gives true, 9 or a null list gives false, and limit 0 with none gives false.
        ApiResult.Success(
            createTeaserPage(
                nrOfVideos >= limit && nrOfVideos > 0,
                getClubGridUrl("Get Favorites", showSeeMoreTeaser),
                mapTeasers(container, ::updateFavourites)
            )
        )
    },
    {
        // Every other error becomes a successful empty TeaserPage.
        if (it is ApiError.HttpError && it.code == ErrorResponse.UNAUTHORIZED_401.code) ApiResult.Failure(it) else ApiResult.Success(TeaserPage(emptyList(), null))
    }
)

package tv.arte.plus7.mobile.presentation.concert.genres

import tv.arte.plus7.core.common.network.safeApiCall
import tv.arte.plus7.core.model.emac.EmacPaths
import tv.arte.plus7.core.model.emac.EmacRoot
import tv.arte.plus7.core.model.emac.EmacUtils
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.network.emac.EmacRemoteDataSource

/**
 * The concert genres page: one zone per genre, each linking to the genre's page.
 */
internal suspend fun EmacRemoteDataSource.getGenreSelection(): Result2<Failure, EmacRoot> =
    safeApiCall(apiCall = {
        toResult(
            api.fetchConcertGenres(getPreferredLanguage(), getPlatformCode(), EmacPaths.PAGES, EmacPaths.CONCERT_GENRES, headers),
            "concert genres"
        )
    }, "Error while doing request")

/**
 * The concerts of one list (MOST_VIEWED / MOST_RECENT, the page asked for) within the concert
 * category, narrowed to the selected genre codes ("a,b"); blank genres ask for all of them.
 */
internal suspend fun EmacRemoteDataSource.fetchTeasers(listType: String, genres: String): Result2<Failure, EmacRoot> =
    safeApiCall(apiCall = {
        toResult(
            api.fetchCategoryPage(getPreferredLanguage(), getPlatformCode(), listType, EmacUtils.CONCERT, genres.ifBlank { null }, headers),
            "concert list $listType"
        )
    }, "Error while doing request", "listType" to listType, "genres" to genres)

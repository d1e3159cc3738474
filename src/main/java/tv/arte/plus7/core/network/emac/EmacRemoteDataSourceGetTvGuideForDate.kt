package tv.arte.plus7.core.network.emac

import tv.arte.plus7.core.common.network.safeApiCall
import tv.arte.plus7.core.model.emac.EmacPaths
import tv.arte.plus7.core.model.emac.EmacRoot
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result2

/**
 * Uses the fixed "TV_GUIDE" id; the date (yyyy-MM-dd) goes out as the date query, a null date as
 * an empty one (today's guide).
 */
internal suspend fun EmacRemoteDataSource.getTvGuide(date: String?): Result2<Failure, EmacRoot> =
    safeApiCall(apiCall = {
        toResult(
            api.fetchDeeplinkPage(getPreferredLanguage(), getPlatformCode(), "TV_GUIDE", EmacPaths.PAGES, "", date.orEmpty(), headers),
            "tv guide $date"
        )
    }, "Error while doing request", "date" to (date ?: ""))

/*
 * Maps an already loaded personal-zone result with map, transforming the success container and
 * leaving the rest to map.
 */
package tv.arte.plus7.core.data.repository.myarte

import tracking.ZoneTrackingData
import tv.arte.plus7.core.model.result.FailureCode
import tv.arte.plus7.core.model.result.Result
import tv.arte.plus7.core.model.result.map
import tv.arte.plus7.core.model.sso.SSOTeaserContainer

internal class PagedPersonalMapper(
    private val repository: MyArteRepository,
    private val lastTeaserIndex: Int,
    private val zoneData: ZoneTrackingData,
    private val result: Result<FailureCode, SSOTeaserContainer>
) {

    /**
     * The container's valid teasers are the fallback, the pagination callback is built from the
     * repository, lastTeaserIndex and zone tracking data, and a favourites filter is applied.
     */
    suspend operator fun invoke() = result.map { success ->
        success.transform(
            fallback = success.validTeasers(),
            paginationCallback = FavouritesCallback(repository, lastTeaserIndex, zoneData),
            filterCallback = FavouritesFilterCallback()
        )
    }
}

package tv.arte.plus7.core.data.repository.myarte

import tracking.ZoneTrackingData
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result
import tv.arte.plus7.core.model.result.map
import tv.arte.plus7.core.model.sso.SSOTeaserContainer

/**
 * Mapping callback for Favourites list requests.
 *
 * Maps a successful [SSOTeaserContainer] response with [PagedFavouritesCallback].
 */
internal fun pagedFavouritesResult(result: Result<Failure, SSOTeaserContainer>,
                                   lastTeaserIndex: Int,
                                   zoneData: ZoneTrackingData,
                                   repository: MyArteRepository
) =
        result.map(PagedFavouritesCallback(lastTeaserIndex, zoneData, repository))

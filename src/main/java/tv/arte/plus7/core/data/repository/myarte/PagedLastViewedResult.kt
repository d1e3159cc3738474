package tv.arte.plus7.core.data.repository.myarte

import tracking.ZoneTrackingData
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result
import tv.arte.plus7.core.model.result.map
import tv.arte.plus7.core.model.sso.SSOTeaserContainer
import tv.arte.plus7.core.model.sso.SSOTeaserModel

/**
 * Mapping callback for LastViewed list requests.
 *
 * Maps a successful [SSOTeaserContainer] response with [PagedTeasersCallback].
 */
internal fun pagedLastViewedResult(result: Result<Failure, SSOTeaserContainer>,
                                   repository: MyArteRepository,
                                   updateLocalRecord: (SSOTeaserModel) -> Unit,
                                   zoneData: ZoneTrackingData,
                                   lastTeaserIndex: Int
) =
    result.map(PagedTeasersCallback(repository, updateLocalRecord, zoneData, lastTeaserIndex))

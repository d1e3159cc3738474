/*
 * Maps a loaded personal-zone result with an explicit fold: a success is transformed with its
 * valid teasers as fallback, while a failure code is rewrapped in a new Result.Failure.
 */
package tv.arte.plus7.core.data.repository.myarte

import tracking.ZoneTrackingData
import tv.arte.plus7.core.model.result.FailureCode
import tv.arte.plus7.core.model.result.Result
import tv.arte.plus7.core.model.sso.SSOTeaserContainer

internal class PersonalZonesMapper(
    private val repository: MyArteRepository,
    private val limit: Int,
    private val zoneData: ZoneTrackingData,
    private val result: Result<FailureCode, SSOTeaserContainer>
) {

    suspend operator fun invoke() = result.fold(
        // onSuccess
        success = { data ->
            data.transform(
                fallback = data.validTeasers(),
                paginationCallback = FavouritesCallback(
                    repository = repository,
                    lastTeaserIndex = limit,
                    zoneData = zoneData
                ),
                filterCallback = FavouritesFilterCallback()
            )
        },
        // onFailure
        failure = { Result.Failure(it) }
    )
}

package tv.arte.plus7.core.data.repository.myarte

import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result2 as Result
import tv.arte.plus7.core.model.result.flatMap
import tv.arte.plus7.core.model.sso.SSOTeaserContainer
import tv.arte.plus7.core.model.sso.SSOTeaserModel

/**
 * Maps the next episode response with [RalsaNoCallback].
 *
 * @see [MyArteRepository.requestNextEpisode]
 */
@Suppress("UNCHECKED_CAST")
internal fun nextEpisodeResult(result: Result<Failure, SSOTeaserContainer>) =
    result.flatMap { RalsaNoCallback().invoke(it) as Result<Failure, List<SSOTeaserModel>> }

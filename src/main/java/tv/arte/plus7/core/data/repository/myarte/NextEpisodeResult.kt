package tv.arte.plus7.core.data.repository.myarte

import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result
import tv.arte.plus7.core.model.result.flatMap
import tv.arte.plus7.core.model.sso.SSOTeaserContainer

/**
 * Maps the next episode response with [RalsaNoCallback].
 *
 * @see [MyArteRepository.requestNextEpisode]
 */
internal fun nextEpisodeResult(result: Result<Failure, SSOTeaserContainer>) =
    result.flatMap(RalsaNoCallback())

/*
 * Acts as a cold flow of teaser lists: every collect call wraps the downstream collector in a
 * RemindersCollector and collects the upstream container flow into it.
 */
package tv.arte.plus7.service.api.sso.myarte

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tv.arte.plus7.api.sso.SSOTeaserContainer
import tv.arte.plus7.viewmodel.Teaser

/**
 * Maps the upstream emissions to teaser lists via [RemindersCollector].
 */

internal class RemindersFlow(private val upstream: Flow<SSOTeaserContainer>, private val repository: MyArteRepository) : Flow<List<Teaser>> {
    override suspend fun collect(collector: FlowCollector<List<Teaser>>) {
        // A new wrapper is built for each collect call.
        val remindersCollector = RemindersCollector(collector, repository)
        upstream.collect(remindersCollector)
    }
}

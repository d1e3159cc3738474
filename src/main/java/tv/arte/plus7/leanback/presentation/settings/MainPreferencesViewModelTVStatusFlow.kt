package tv.arte.plus7.leanback.presentation.settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

import videoblocking.VideoBlockerState

/**
 * Maps the video blocker state flow to a flow of its labels.
 */
class MainPreferencesViewModelTVStatusFlow(private val source: StateFlow<VideoBlockerState?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // A StateFlow never completes, so this returns only when the collecting coroutine is
        // cancelled.
        source.collect(MainPreferencesViewModelTVStatusFlowCollector(collector))
    }

}

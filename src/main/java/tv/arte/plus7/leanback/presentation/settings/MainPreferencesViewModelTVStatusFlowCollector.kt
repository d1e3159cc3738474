package tv.arte.plus7.leanback.presentation.settings

import kotlinx.coroutines.flow.FlowCollector

import videoblocking.VideoBlockerState
import videoblocking.label

/**
 * Forwards the label of each video blocker state, "--" when there is none.
 */
class MainPreferencesViewModelTVStatusFlowCollector(
    private val downstream: FlowCollector<String>,
) : FlowCollector<VideoBlockerState?> {
    override suspend fun emit(value: VideoBlockerState?) {
        // A null state shows "--", the same placeholder the view model starts with.
        downstream.emit(value?.label ?: "--")
    }

}

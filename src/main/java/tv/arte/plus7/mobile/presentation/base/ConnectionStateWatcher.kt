package tv.arte.plus7.mobile.presentation.base

import androidx.lifecycle.asFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Forwards the network state of the activity's watcher to its display listener.
 */
internal class ConnectionStateWatcher(
    private val view: BaseView
) : suspend (CoroutineScope) -> Unit {
    /**
     * Repeated identical states are dropped, and a new state cancels a still-running listener call
     * for the previous one.
     */
    override suspend fun invoke(scope: CoroutineScope) = view.networkWatcher.connectionState.asFlow()
        .distinctUntilChanged()
        .collectLatest(NetworkStatusCollector(view))
}

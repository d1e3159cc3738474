/*
 * Through repeatOnLifecycle, starts ConnectionStateWatcher each time the view reaches RESUMED and
 * cancels it when the view drops below RESUMED.
 */
package tv.arte.plus7.mobile.presentation.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

internal class NetworkWatchingBlock(private val view: BaseView) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        view.repeatOnLifecycle(Lifecycle.State.RESUMED, ConnectionStateWatcher(view))
    }
}

/*
 * Feeds a stats delegate's flow back into its own update method, and only while the fragment is
 * resumed.
 */
package tv.arte.plus7.core.data.domain.delegate

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

fun Fragment.startObservingSSTTracking(viewModel: StatsDelegate) {
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.RESUMED) {
            // If a newer distinct value arrives while an update is still suspended, collectLatest
            // cancels that update.
            viewModel.statsFlow.distinctUntilChanged().collectLatest { viewModel.updateStats(it) }
        }
    }
}

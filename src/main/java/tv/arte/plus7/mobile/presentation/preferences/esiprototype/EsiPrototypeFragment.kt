/*
 * Hosts the prototype screen: the fragment collects the view model's UI state and loading flag
 * with lifecycle awareness. It hands them, with the reload callback and the tracker's current
 * stats, to the top-level Content composable.
 */
package tv.arte.plus7.mobile.presentation.preferences.esiprototype

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.asStateFlow

class EsiPrototypeFragment : EsiPrototypeFragmentBase() {

    private val viewModel: EsiPrototypeMainViewModel by viewModels()

    override val screenName: String
        get() = "PROTOTYPE DEBUG SCREEN"

    @Composable
    override fun Content() {
        val vm = viewModel
        val uiState by vm.uiState.collectAsStateWithLifecycle()
        val isLoading by vm.isLoading.asStateFlow().collectAsStateWithLifecycle()

        // Fully qualified so the call reaches the top-level Content and not this override.
        tv.arte.plus7.mobile.presentation.preferences.esiprototype.Content(
            state = uiState, enabled = isLoading,
            onReload = vm::onReload,
            stats = vm.sstTracker.currentStats()
        )
    }
}

/*
 * Shows a full-screen list menu in an overlay dialog and shares its state with other screens
 * through one view model. Picking an entry sends it to the view model, which emits it for
 * collectors, and then closes the dialog. On dismiss the state is reset to null, so the menu draws
 * nothing until new state is set.
 */
package tv.arte.plus7.compose.overlaydialog.standardlist

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import tv.arte.plus7.compose.overlaydialog.BaseOverlayDialogFragment

class ComposeStandardListMenuFragment : BaseOverlayDialogFragment() {
    /**
     * Scoped to the activity, so the code that fills the menu state and collects picks gets this
     * same instance.
     */
    private val viewModel: StandardListMenuViewModel by viewModels(ownerProducer = { requireActivity() })

    @Composable
    override fun RenderContent() {
        // A null state renders nothing.
        viewModel.state.asStateFlow().collectAsStateWithLifecycle().value?.let { state ->
            StandardListMenu(
                Modifier.fillMaxSize(1f),
                state,
                remember(this) {
                    { item: StandardListResult ->
                        viewModel.onItemSelected(item)
                        dismiss()
                    }
                }
            )
        }
    }

    override fun onDismiss() {
        // clear state
        viewModel.state.update { null }
        // invoke super implementation
        super.onDismiss()
    }
}

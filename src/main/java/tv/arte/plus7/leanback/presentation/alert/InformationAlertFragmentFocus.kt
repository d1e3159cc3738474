package tv.arte.plus7.leanback.presentation.alert

import databinding.InformationAlertBinding
import kotlinx.coroutines.flow.collectLatest

// Requests focus for the binding's view each time the flag emits false.
private suspend fun InformationAlertFragment.observeFocus(binding: InformationAlertBinding) {
    // Never returns while the flow is active; a newer value cancels handling of the previous one.
    viewModel.hasFocus.collectLatest { hasFocus ->
        if (!hasFocus) {
            binding.defaultFocusView.requestFocus()
        }
    }
}

package tv.arte.plus7.compose.overlaydialog.standardlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class StandardListMenuViewModel : ViewModel() {
    // hold the StandardListState in StateFlow to be used as backing state in compose
    val state = MutableStateFlow<StandardListState?>(null)
    // holds the selected items to be collected elsewhere
    val results = MutableSharedFlow<StandardListResult>()

    /**
     * Lets a non-suspending click handler emit; the launch runs in the view model's scope, so it
     * is not cancelled when the dialog dismisses.
     */
    fun onItemSelected(item: StandardListResult) {
        viewModelScope.launch {
            // With no replay or buffer, `emit` waits for current collectors and the item is lost
            // if nobody is collecting.
            results.emit(item)
        }
    }
}

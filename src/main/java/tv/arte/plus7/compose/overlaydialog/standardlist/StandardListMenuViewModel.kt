package tv.arte.plus7.compose.overlaydialog.standardlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class StandardListMenuViewModel : ViewModel() {
    // hold the StandardListState in StateFlow to be used as backing state in compose
    val state = MutableStateFlow<StandardListState?>(null)
    // holds the selected items to be collected elsewhere
    val results = MutableSharedFlow<StandardListResult>()

    /** The menu's state, under the name the zone selector of the TV home uses. */
    val menuState: MutableStateFlow<StandardListState?>
        get() = state

    /** The entries picked (a zone of a group, for the TV home's zone selector). */
    val selectedZones: Flow<StandardListResult?>
        get() = results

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

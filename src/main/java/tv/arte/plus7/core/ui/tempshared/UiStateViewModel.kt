/*
 * Holds per-screen UI state, one-shot navigation events and the last tracking stats. All state
 * writes go through updateUiState, which drops a value equal to the current one.
 */
package tv.arte.plus7.core.ui.tempshared

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.favourite.AgeVerificationState
import app.favourite.AgeVerificationStateOutcome
import app.favourite.Failure
import app.navigation.model.NavigationObject
import com.renbelia.mobile.android.commonui.SingleLiveEvent
import logging.AppLogger
import tv.arte.plus7.core.model.emac.Stats

abstract class UiStateViewModel : ViewModel() {

    private val mutableUiState: MutableLiveData<AgeVerificationState> = MutableLiveData()
    val uiState: MutableLiveData<AgeVerificationState> = mutableUiState
    var trackingStats: Stats? = null
        protected set

    /**
     * navigationEvents is the same SingleLiveEvent instance, so whatever is posted to the queue
     * reaches its observers.
     */
    val navigationEventQueue = SingleLiveEvent<NavigationObject>()
    val navigationEvents: SingleLiveEvent<NavigationObject> = navigationEventQueue

    abstract fun onConnectionChanged(isConnected: Boolean)

    fun storeTrackingStats(stats: Stats?) {
        AppLogger.log("New tracking Stats stored: $stats")
        trackingStats = stats
    }

    fun showError() {
        updateUiState(Failure())
    }

    fun setLoadingState(isLoading: Boolean) {
        updateUiState(AgeVerificationStateOutcome(isLoading))
    }

    /**
     * Uses equals rather than identity, so a new instance equal to the current state is not
     * emitted again; MutableLiveData.setValue must run on the main thread.
     */
    fun updateUiState(newUIState: AgeVerificationState) {
        if (uiState.value != newUIState) {
            mutableUiState.setValue(newUIState)
        }
    }
}

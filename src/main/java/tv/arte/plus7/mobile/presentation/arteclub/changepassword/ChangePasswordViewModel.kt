/*
 * Backs the change-password screen. savePassword sends the old and new password to the repository
 * on the IO dispatcher and reports the outcome on the main dispatcher through two single-shot
 * events. Tracking enablement and clearing are forwarded to one NonEmacTrackingDelegate. A
 * connection change clears loading, may restore content, and loads tracking data for the
 * change-password page.
 */
package tv.arte.plus7.mobile.presentation.arteclub.changepassword

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.auth.AuthManager
import emac.EmacDataFacade
import com.renbelia.mobile.android.commonui.SingleLiveEvent as LiveEvent
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.common.network.isUnauthorized
import tv.arte.plus7.core.data.domain.delegate.NonEmacTrackingDelegate
import tv.arte.plus7.core.data.domain.delegate.ToggleDelegate
import tv.arte.plus7.core.data.repository.myarte.MyArteRepository
import tv.arte.plus7.core.data.repository.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.core.ui.tempshared.UiStateViewModel
import app.favourite.ContentState

class ChangePasswordViewModel(userStatusManager: AuthManager,
                              private val dispatcherProvider: DispatcherProvider,
                              private val myArteRepository: MyArteRepository,
                              serverSideTrackingRepository: ServerSideTrackingRepository,
                              emacRepository: EmacDataFacade)
    : UiStateViewModel(), ToggleDelegate {

    private val trackingDelegate = NonEmacTrackingDelegate(emacRepository, serverSideTrackingRepository)
    override val enabledFlow: StateFlow<Boolean>
        get() = trackingDelegate.enabledFlow

    /**
     * Forwards to the delegate so that its tracking work ends along with this view model.
     */
    override fun clear() {
        trackingDelegate.clear()
    }

    private val userStatusManager = userStatusManager

    private val passwordSavedEvent: LiveEvent<Boolean> = LiveEvent()
    /**
     * Exposes the same event instance under a public name, so observers receive exactly what the
     * private field emits.
     */
    val passwordSaved: LiveEvent<Boolean> = passwordSavedEvent

    private val passwordSavingEvent: LiveEvent<Boolean> = LiveEvent()
    val passwordSaving: LiveEvent<Boolean> = passwordSavingEvent

    /**
     * Called as a save starts: the form leaves its content state (the save action hides) until the
     * save's outcome arrives as the saving event.
     */
    fun initPasswordSaving(saving: Boolean) {
        setLoadingState(saving)
    }

    override fun onConnectionChanged(connected: Boolean) {
        val relevantEmacData = "CHANGE_PASSWORD"
        // Loading is cleared first, so a reconnect never leaves the form stuck in its loading
        // state, whatever tryRefresh returns.
        setLoadingState(false)

        // ContentState is set only when tryRefresh returns true; otherwise the UI state stays as
        // it was after loading was cleared.
        if(userStatusManager.tryRefresh(false)) {
            updateUiState(ContentState)
        }

        with(trackingDelegate) { loadTrackingDataFromEmac(relevantEmacData) }
    }

    fun savePassword(oldPassword: String, newPassword: String){
        viewModelScope.launch {
            withContext(dispatcherProvider.ioDispatcher){
                val result = myArteRepository.changePassword(oldPassword, newPassword)
                // The first handler reports true on passwordSaving. The second handler reports
                // either an unauthorized error or any other outcome.
                result.consumeSuspend(
                    { it ->
                        withContext(dispatcherProvider.mainDispatcher) {
                            // Switches back to the main dispatcher, so events and UI state are
                            // updated there rather than on the IO thread.
                            passwordSavingEvent.setValue(true)
                        }
                    }
                ) {
                    // An unauthorized result is reported as false on passwordSaved, while other
                    // results go to passwordSaving. Observers can therefore tell the two apart,
                    // and both paths restore ContentState.
                    if (isUnauthorized(it)) {
                        withContext(dispatcherProvider.mainDispatcher) {
                            passwordSavedEvent.setValue(false)
                            updateUiState(ContentState)
                        }
                    } else {
                        withContext(dispatcherProvider.mainDispatcher) {
                            passwordSavingEvent.setValue(false)
                            updateUiState(ContentState)
                        }
                    }

                }
            }
        }
    }

}

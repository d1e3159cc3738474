/*
 * Drives a registration screen: it sends the entered email, password and newsletter choice to the
 * repository, then publishes the outcome through two state holders the view observes. A success
 * sets registrationSuccess to true, and a failure posts an error-message dialog event. Screen
 * tracking is forwarded to an EMAC delegate.
 */
package tv.arte.plus7.mobile.presentation.arteclub.registration

import androidx.lifecycle.viewModelScope

import emac.EmacDataFacade

import holder.MutableStateHolder

import kotlinx.coroutines.flow.x_2
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import state.Loading

import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.common.network.errorMessage
import tv.arte.plus7.core.data.domain.delegate.EmacTrackingDelegate
import tv.arte.plus7.core.data.domain.delegate.TrackingScreen
import tv.arte.plus7.core.data.repository.myarte.MyArteRepository
import tv.arte.plus7.core.data.repository.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.core.model.result.FetchResult
import tv.arte.plus7.core.ui.tempshared.BaseViewModel

class RegistrationViewModel(
    private val dispatcherProvider: DispatcherProvider,
    private val myArteRepository: MyArteRepository,
    emacRepository: EmacDataFacade,
    serverSideTrackingRepository: ServerSideTrackingRepository,
) : BaseViewModel(), TrackingScreen {

    /**
     * Dialogs the view is asked to show; MessageDialogEvent carries ready-made text.
     */
    interface DialogEvent {
        data class MessageDialogEvent(val message: String) : DialogEvent
        data class ResourceDialogEvent(val messageResId: Int) : DialogEvent
    }

    /**
     * All three TrackingScreen overrides below forward to this one delegate.
     */
    private val emacTrackingDelegate = EmacTrackingDelegate(serverSideTrackingRepository, emacRepository)

    private val mutableRegistrationSuccess: MutableStateHolder<Boolean?> = MutableStateHolder()
    val registrationSuccess: MutableStateHolder<Boolean?> = mutableRegistrationSuccess

    private val mutableDialogEvents: MutableStateHolder<DialogEvent?> = MutableStateHolder()
    val dialogEvents: MutableStateHolder<DialogEvent?> = mutableDialogEvents

    init {
        // The screen starts in Loading and is set back to Loading after a failed attempt.
        updateState(Loading)
    }

    override fun trackScreenView(initial: Boolean) {
        // The initial flag is ignored, so every call reports the same screen name.
        emacTrackingDelegate.trackScreen(this, "REGISTER")
    }

    override fun trackingAllowed(): x_2<Boolean> = emacTrackingDelegate.trackingAllowed

    override fun resetTracking() {
        emacTrackingDelegate.resetTracking()
    }

    /**
     * Each click starts its own coroutine, so repeated clicks can send several register requests.
     */
    fun onRegistrationClicked(email: String, password: String, newsletterAccepted: Boolean) {
        viewModelScope.launch {
            val result =
                myArteRepository.register(email, password, newsletterAccepted)
            if (result is FetchResult.Success) {
                // Holder and state writes are switched to the main dispatcher.
                withContext(dispatcherProvider.main()) {
                    mutableRegistrationSuccess.value = true
                }
            }

            // Result types other than Success and Failure leave every holder unchanged.
            if (result is FetchResult.Failure) {
                withContext(dispatcherProvider.main()) {
                    mutableDialogEvents.value = DialogEvent.MessageDialogEvent(errorMessage(result.error))
                    updateState(Loading)
                }
            }
        }
    }

}

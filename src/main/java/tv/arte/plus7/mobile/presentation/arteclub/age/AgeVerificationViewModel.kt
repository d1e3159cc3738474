/*
 * Runs an age verification flow. On a connection change it refreshes the login and publishes
 * either the club user's email or a not-logged-in failure. loadYotiSession fetches a session,
 * keeps its id and publishes the session id and token. scheduleResultJob works only after a
 * session has loaded: it polls for the result until one arrives or a minute has passed since the
 * first start. It then clears the session state and shows an error. When work runs on the IO
 * dispatcher, state updates switch to the main dispatcher.
 */
package tv.arte.plus7.mobile.presentation.arteclub.age

import androidx.lifecycle.viewModelScope
import app.auth.AuthManager
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.common.servertime.ServerTimeProvider
import tv.arte.plus7.core.data.repository.myarte.MyArteRepository
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.model.yoti.YotiSessionContainer
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.ui.tempshared.UiStateViewModel
import app.favourite.Failure
import app.favourite.Success

class AgeVerificationViewModel(
    private val dispatcherProvider: DispatcherProvider,
    private val preferenceFactory: PreferenceFactory,
    private val repository: MyArteRepository,
    private val serverTimeProvider: ServerTimeProvider,
    private val userStatusManager: AuthManager
) : UiStateViewModel() {

    /**
     * Holds the polling job, so repeated scheduling calls start no second poll while one is
     * active.
     */
    var resultJob: Job? = null
    /**
     * Server time of the first poll start. It is kept across reschedules, so restarting does not
     * reset the one-minute window, and it is cleared only on timeout.
     */
    private var startTimeMillis: Long? = null
    /**
     * Set by loadYotiSession from the session's id; scheduleResultJob does nothing while it is
     * null.
     */
    var yotiSessionId: String? = null

    override fun onConnectionChanged(isConnected: Boolean) {
        setLoadingState(false)
        viewModelScope.launch(dispatcherProvider.ioDispatcher) {
            // If the refresh succeeds but the stored club user has no email, no state is published
            // at all.
            if (userStatusManager.tryRefresh(false)) {
                preferenceFactory.clubPreferences.getClubUser().email?.let {
                    withContext(dispatcherProvider.mainDispatcher) {
                        updateUiState(Success(AgeVerificationUserData(it)))
                    }
                }
            } else {
                withContext(dispatcherProvider.mainDispatcher) { updateUiState(Failure(tv.arte.plus7.core.model.result.Failure.notLoggedInFailure)) }
            }
        }
    }

    fun loadYotiSession() {
        viewModelScope.launch {
            when (val result = repository.getYotiSession()) {
                is Result2.Success -> {
                    val session: YotiSessionContainer = result.data
                    yotiSessionId = session.id
                    updateUiState(Success(AgeVerificationSessionData(session.sessionId, session.token)))
                }
                is Result2.Error -> updateUiState(Failure(result.failure))
            }
        }
    }

    fun scheduleResultJob() {
        // A null job and a finished job both count as not active, so either lets a new poll start.
        if (resultJob?.isActive != true) {
            yotiSessionId?.let { sessionId ->
                if (startTimeMillis == null) {
                    startTimeMillis = serverTimeProvider.currentMillis()
                }
                // Polls for the verification result, giving up one minute after the first start.
                resultJob = viewModelScope.launch(dispatcherProvider.ioDispatcher) {
                    while (isActive) {
                        // For example, a start at 0 ms and now at 60,000 ms gives toMinutes 1, so
                        // polling times out; 59,999 ms gives 0 and polling continues.
                        if (startTimeMillis == null ||
                            TimeUnit.MILLISECONDS.toMinutes(
                                serverTimeProvider.currentMillis() - (startTimeMillis ?: 0L)
                            ) >= 1
                        ) {
                            AppLogger.logInfo("scheduleResultJob cancelling because of time out")
                            startTimeMillis = null
                            yotiSessionId = null
                            withContext(dispatcherProvider.mainDispatcher) {
                                showError()
                            }
                            // Cancelling only marks the job, so the isActive check below skips the
                            // request in this same pass and the loop then ends.
                            resultJob?.cancel()
                        }
                        if (isActive) {
                            val data = repository.getYotiResult(sessionId)
                            // On success the flags are published on main and the job cancels
                            // itself. On error the loop waits 15 seconds, so at most four failed
                            // requests fit before the one-minute check stops it.
                            data.consumeSuspend(
                                onSuccess = {
                                    withContext(dispatcherProvider.mainDispatcher) {
                                        AppLogger.logInfo("scheduleResultJob: success!")
                                        updateUiState(Success(AgeVerificationSuccess(it.overSixteen, it.overEighteen)))
                                    }
                                    resultJob?.cancel()
                                },
                                onError = {
                                    AppLogger.logInfo("scheduleResultJob failure waiting 15s")
                                    delay(15000)
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}

package tv.arte.plus7.mobile.presentation.arteclub.login

import android.accounts.AccountManager
import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import autherror.AuthError
import autherror.AuthErrorMapper
import emac.EmacDataFacade
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import tv.arte.plus7.core.auth.AuthHandler
import tv.arte.plus7.core.authapi.userstatus.model.UserStatus
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.data.domain.delegate.NonEmacTrackingDelegate
import tv.arte.plus7.core.data.domain.delegate.ToggleDelegate
import tv.arte.plus7.core.data.repository.myarte.MyArteRepository
import tv.arte.plus7.core.data.repository.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.core.data.repository.ssoaccount.SsoAccountManager
import tv.arte.plus7.core.model.player.PlayerAPIErrorCode
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.tracking.crash.CrashHandler
import app.auth.AuthManager

class LoginViewModel(
    private val dispatcherProvider: DispatcherProvider,
    private val myArteRepository: MyArteRepository,
    private val userStatusManager: AuthManager,
    private val ssoAccountManager: SsoAccountManager,
    private val authHandler: AuthHandler,
    serverSideTrackingRepository: ServerSideTrackingRepository,
    emacRepository: EmacDataFacade,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel(), ToggleDelegate {

    private val trackingDelegate = NonEmacTrackingDelegate(emacRepository, serverSideTrackingRepository)
    override val enabledFlow get() = trackingDelegate.enabledFlow
    override fun clear() = trackingDelegate.clear()

    private val ageVerificationRequired: Boolean =
        savedStateHandle["LOGIN_AGE_VERIFICATION"] ?: false

    /**
     * With no code passed, UNKNOWN makes goToAvv false.
     */
    private val ageErrorCode: String =
        savedStateHandle["LOGIN_AGE_ERROR_CODE"] ?: PlayerAPIErrorCode.CODE_UNKNOWN.code

    /**
     * A buffered channel keeps events sent before the screen starts collecting, and receiveAsFlow
     * hands each event to only one collector.
     */
    private val eventChannel = Channel<Event>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()

    private val state = MutableStateFlow<UiState>(UiState.Loading)
    val uiState = state.asStateFlow()

    init {
        loadData()
        with(trackingDelegate) { loadTrackingDataFromEmac("LOGIN") }
    }

    fun loadData() {
        state.update { UiState.Loading }
        viewModelScope.launch {
            withContext(dispatcherProvider.ioDispatcher) {
                // A successful refresh means a valid session already exists, so no browser flow is
                // started.
                if (userStatusManager.tryRefresh(false)) {
                    emitLoginDone()
                } else {
                    // The flag lives in SavedStateHandle, so it survives process recreation while
                    // the browser is open. A recreated model then waits for onAuthResult instead
                    // of opening a second redirect.
                    val authInProgress = savedStateHandle.getStateFlow("LOGIN_IN_PROGRESS_KEY", false).value
                    if (!authInProgress) startNewAuthFlow()
                }
            }
        }
    }

    private suspend fun emitLoginDone() {

        // Example: with age verification required and the user not authenticated, ADULT gives
        // true. WARNING with SSO enabled gives false, WARNING without SSO gives true, UNKNOWN
        // gives false, and any other code gives true.
        val goToAvv = ageVerificationRequired &&
                !userStatusManager.isAuthenticated() &&
                (ageErrorCode == PlayerAPIErrorCode.CODE_ADULT.code ||
                        (!(ageErrorCode == PlayerAPIErrorCode.CODE_WARNING.code &&
                                userStatusManager.isSsoEnabled()) &&
                                ageErrorCode != PlayerAPIErrorCode.CODE_UNKNOWN.code))

        eventChannel.send(Event.LoginDone(goToAgeVerification = goToAvv))
    }

    private suspend fun startNewAuthFlow() {
        when (val result = authHandler.getAuthRedirectIntent()) {
            is Result2.Success -> {
                val intent = result.data
                // Set before the event is sent, so a recreation at any point after launch still
                // sees the flow as running.
                savedStateHandle["LOGIN_IN_PROGRESS_KEY"] = true
                eventChannel.send(Event.StartAuthFlow(intent))
            }

            is Result2.Error -> {
                state.update { UiState.Error(AuthErrorMapper.map(result.failure)) }
            }
        }
    }

    fun onAuthFailure(exception: Exception) {
        // Cleared so the next loadData can start a fresh redirect.
        savedStateHandle["LOGIN_IN_PROGRESS_KEY"] = false
        // Thrown when no installed activity can handle the redirect intent.
        if (exception is ActivityNotFoundException) {
            AppLogger.e(exception, "No browser is installed to process the authentication process.")
            state.update { UiState.Error(AuthError.NoBrowser) }
        } else {
            AppLogger.e(exception, "Error launching auth flow")
            state.update { UiState.Error(AuthError.LaunchFailed) }
        }
    }

    fun onAuthResult(intent: Intent) {
        viewModelScope.launch {
            // Cleared first so a later loadData can restart the flow even if handling fails.
            savedStateHandle["LOGIN_IN_PROGRESS_KEY"] = false
            val result = authHandler.handleAuthResponse(intent)
            if (result is Result2.Success) {
                val tokenContainer = result.data


                var accessToken: String? = null
                // The anonymous token is read only while the status is still ANONYMOUS and before
                // the status refresh below. It is then passed to fetchStatus. When no matching
                // account exists, it stays null.
                if (userStatusManager.getUserStatus() == UserStatus.ANONYMOUS) {
                    val accountType = ssoAccountManager.buildConfigValues.accountType
                    val accounts = ssoAccountManager.accountManager.getAccountsByType(accountType)
                    // Any failure here is reported and login continues with a null anonymous
                    // token.
                    try {
                        accounts.find {
                            it.name == "ARTE anonymous session"
                        }?.let { account ->
                            val future = ssoAccountManager.accountManager.getAuthToken(
                                account,
                                "arte_oauth_token_type_anonymous_access",
                                null,
                                false,
                                null,
                                null
                            )
                            while (!future.isDone) {
                                // wait for future to return
                            }
                            accessToken = future.result.getString(AccountManager.KEY_AUTHTOKEN)
                        }
                    } catch (ex: Exception) {
                        CrashHandler.report(ex)
                    }
                }

                userStatusManager.fetchUserStatus(true)
                withContext(dispatcherProvider.ioDispatcher) {
                    // Uses the token from this response rather than any stored account.
                    val userResult = myArteRepository.getUser(tokenContainer.accessToken)

                    userResult.consumeSuspend(
                        onSuccess = { user ->
                            val accountSaved =
                                ssoAccountManager.saveTokens(user, tokenContainer)
                            if (accountSaved) {

                                userStatusManager.fetchStatus(
                                    UserStatus.SIGNED_IN,
                                    5L,
                                    accessToken
                                )

                                emitLoginDone()
                            } else {
                                userStatusManager.fetchStatus(
                                    UserStatus.SIGNED_OUT,
                                )
                                state.update {
                                    UiState.Error(AuthError.TokenMismatch)
                                }
                            }
                        },
                        onError = { failure ->
                            state.update {
                                UiState.Error(AuthErrorMapper.map(failure))
                            }
                        }
                    )
                }
            }

            // Errors from handleAuthResponse land here. Failures from getUser are mapped in
            // onFailure above.
            if (result is Result2.Error) {
                state.update { UiState.Error(AuthErrorMapper.map(result.failure)) }
            }
        }
    }

    sealed interface Event {
        data class StartAuthFlow(val intent: Intent) : Event
        data class LoginDone(val goToAgeVerification: Boolean) : Event
    }

    sealed class UiState {
        data object Loading : UiState()
        data class Error(val error: AuthError) : UiState()
    }
}

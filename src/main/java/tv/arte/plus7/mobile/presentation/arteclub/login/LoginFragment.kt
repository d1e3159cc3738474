/*
 * Shows the arteclub login screen from LoginViewModel's state and drives the sign-in round trip.
 * The fragment collects the view model's events while its view is started. StartAuthFlow launches
 * the given intent through a result launcher, and AuthResultHandler passes the answers back to the
 * view model. LoginDone leaves the screen.
 */
package tv.arte.plus7.mobile.presentation.arteclub.login

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tv.arte.plus7.R
import tv.arte.plus7.core.data.domain.delegate.startObservingEmacTracking

/**
 * Fragment showing the main login screen for the arteclub.
 */
class LoginFragment :
    LoginHiltFragment() {

    override val screenName: String = "Login Screen"

    // region viewmodel
    private val viewModelDelegate = viewModels<LoginViewModel>()

    /**
     * Public because AuthResultHandler calls onAuthResult and onAuthFailure through it.
     */
    val loginViewModel: LoginViewModel get() = viewModelDelegate.value
    // endregion

    // region auth activity result launcher
    private val authLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AuthResultHandler(this))
    // endregion

    override val isNetworkWatcherEnabled = false

    override val isCastEnabled = false

    @Composable
    override fun Content() {
        val uiState = loginViewModel.uiState.collectAsStateWithLifecycle().value
        // Keyed on the fragment, so the same close lambda is kept across recompositions.
        val onClose: () -> Unit = remember(this) { { activity?.finish() } }
        LoginStateContent(uiState, onClose)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        textState.value = getString(R.string.ARTEPLS_mobile_login_login_headline)

        startObservingEmacTracking(this, loginViewModel)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts with a new collect
            // when it starts again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                loginViewModel.events.collect(::handleEvent)
            }
        }
    }

    private suspend fun handleEvent(event: LoginViewModel.Event) {
        when (event) {
            is LoginViewModel.Event.StartAuthFlow -> {
                // If launching the intent throws, the error goes to the view model as an auth
                // failure instead of crashing.
                try {
                    authLauncher.launch(event.intent)
                } catch (e: Exception) { loginViewModel.onAuthFailure(e) }
            }
            is LoginViewModel.Event.LoginDone -> {
                // Waits one second, then opens age verification when the event asks for it, or
                // else closes the host activity.
                delay(1000L)
                if (event.goToAgeVerification) {
                    activityNavigator?.showAgeVerification()
                } else {
                    activity?.finish()
                }
            }
        }
    }
}

package tv.arte.plus7.mobile.presentation.arteclub.login

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import autherror.AuthError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tv.arte.plus7.core.auth.AuthClient
import tv.arte.plus7.core.auth.AuthHandler
import tv.arte.plus7.core.common.coroutine.CoroutineDispatchers
import tv.arte.plus7.core.common.servertime.ServerTimeProvider
import tv.arte.plus7.core.data.repository.serversidetracking.PlayableTestApplication
import tv.arte.plus7.core.model.environmenttypes.OIDCEnvironments
import tv.arte.plus7.core.model.player.PlayerAPIErrorCode
import tv.arte.plus7.mobile.presentation.arteclub.ClubAccountFixture

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = PlayableTestApplication::class)
class LoginViewModelTest {

    private val dispatcher = StandardTestDispatcher()
    private val scope = TestScope(dispatcher)
    private val application = RuntimeEnvironment.getApplication()
    private lateinit var account: ClubAccountFixture

    @Before
    fun setUp() {
        Dispatchers.setMain(dispatcher)
        account = ClubAccountFixture(application, dispatcher)
    }

    @After
    fun tearDown() {
        account.close()
        Dispatchers.resetMain()
    }

    private fun viewModel(vararg arguments: Pair<String, Any>) = LoginViewModel(
        account.dispatcherProvider,
        account.repository,
        account.authManager,
        account.ssoAccountManager,
        AuthHandler(application, ServerTimeProvider(), object : AuthClient {
            override fun clientId() = "app-client"
        }, OIDCEnvironments.OIDC_PROD, CoroutineDispatchers()),
        account.serverSideTrackingRepository,
        account.emacDataFacade,
        SavedStateHandle(mapOf(*arguments)),
    )

    /** Runs the test's coroutines and the main looper until [done] holds. */
    private fun TestScope.awaitUntil(done: () -> Boolean) {
        repeat(3000) {
            runCurrent()
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        error("timed out")
    }

    @Test
    fun withoutABrowserTheSignInPageCannotOpen() = scope.run {
        account.sessionValid = false
        val viewModel = viewModel()

        awaitUntil { viewModel.uiState.value != LoginViewModel.UiState.Loading }

        assertEquals(LoginViewModel.UiState.Error(AuthError.NoBrowser), viewModel.uiState.value)
    }

    @Test
    fun aValidAnonymousSessionGoesOnToAgeVerificationOnlyForAgeRestrictedContent() = scope.run {
        account.fullySignedIn = false
        val adult = viewModel("LOGIN_AGE_VERIFICATION" to true, "LOGIN_AGE_ERROR_CODE" to PlayerAPIErrorCode.CODE_ADULT.code)
        val adultEvent = async { adult.events.first() }
        awaitUntil { adultEvent.isCompleted }
        assertEquals(LoginViewModel.Event.LoginDone(goToAgeVerification = true), adultEvent.getCompleted())

        val warning = viewModel("LOGIN_AGE_VERIFICATION" to true, "LOGIN_AGE_ERROR_CODE" to PlayerAPIErrorCode.CODE_WARNING.code)
        val warningEvent = async { warning.events.first() }
        awaitUntil { warningEvent.isCompleted }
        assertEquals(LoginViewModel.Event.LoginDone(goToAgeVerification = false), warningEvent.getCompleted())
    }
}

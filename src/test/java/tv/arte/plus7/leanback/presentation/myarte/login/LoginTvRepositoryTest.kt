/*
 * Checks TV sign-in through a LoginTvRepository built on the real SsoAccountManager and SsoApi,
 * with reflection proxies in place of AirshipSDK and AuthManager. Each test starts a LocalServer
 * and points EnvironmentHost.PROPERTY at it before anything is built; tearDown undoes both. One
 * test calls loginWithCode directly under runBlocking. The other drives LoginViewModelTv through
 * its keypad and polls its LiveData with waitFor. The statuses list is shared with the AuthManager
 * proxy and shows which sign-in statuses were reported.
 */
package tv.arte.plus7.leanback.presentation.myarte.login

import android.accounts.AccountManager
import android.os.Looper
import app.auth.AuthManager
import app.settings2.BuildConfigValues
import dagger.hilt.android.internal.modules.ApplicationContextModule
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import app.di.ApplicationComponent2
import outcome.Failure
import outcome.Outcome
import sso.SsoApi
import standin.LocalServer
import tv.arte.plus7.core.authapi.userstatus.model.UserStatus
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.data.repository.serversidetracking.PlayableTestApplication
import tv.arte.plus7.core.data.repository.ssoaccount.SsoAccountManager
import tv.arte.plus7.core.model.environmenttypes.EnvironmentHost
import tv.arte.plus7.core.tracking.airship.AirshipSDK
import viewstate.ContentState
import viewstate.ErrorState
import viewstate.LoadingState

/**
 * TV sign-in: the code the phone shows is exchanged at the sign-in stand-in for the user's tokens,
 * the user is fetched from the account API and stored as the device's account.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PlayableTestApplication::class)
class LoginTvRepositoryTest {

    private lateinit var server: LocalServer
    private lateinit var ssoAccountManager: SsoAccountManager
    private lateinit var repository: LoginTvRepository
    /**
     * Each fetchStatus call appends its (status, long) pair here. JUnit builds a new instance per
     * test, so the list starts empty each time.
     */
    private val statuses = mutableListOf<Pair<UserStatus, Long>>()

    @Before
    fun setUp() {
        server = LocalServer.start()
        // This is set before the account manager and SsoApi are built, so anything that reads the
        // host while being built sees the local server.
        System.setProperty(EnvironmentHost.PROPERTY, server.baseUrl)
        val app = RuntimeEnvironment.getApplication()
        val component = ApplicationComponent2(ApplicationContextModule(app))
        val preferences = component.preferenceFactoryProvider.get()
        val buildConfig = BuildConfigValues(app)
        // Answers every AirshipSDK call: methods returning a primitive boolean get false, all
        // others get null.
        val noPush = Proxy.newProxyInstance(AirshipSDK::class.java.classLoader, arrayOf(AirshipSDK::class.java)) { _, m, _ ->
            if (m.returnType == Boolean::class.javaPrimitiveType) false else null
        } as AirshipSDK
        ssoAccountManager = SsoAccountManager(app, AccountManager.get(app), preferences, noPush, buildConfig)
        // The user-status manager only records the statuses it is asked to take.
        val authManager = Proxy.newProxyInstance(AuthManager::class.java.classLoader, arrayOf(AuthManager::class.java)) { _, m, args ->
            if (m.name == "fetchStatus") statuses += (args[0] as UserStatus) to (args[1] as Long)
            null
        } as AuthManager
        // Main work goes to the Android main looper. Under Robolectric it runs only when that
        // looper is idled, which waitFor does.
        val dispatchers = object : DispatcherProvider {
            override fun getMainDispatcher(): MainCoroutineDispatcher = Dispatchers.Main
            override fun getIoDispatcher(): CoroutineDispatcher = Dispatchers.IO
            override fun getDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default
        }
        repository = LoginTvRepository(
            ssoAccountManager, SsoApi(OkHttpClient(), preferences, buildConfig), preferences, authManager, dispatchers,
        )
    }

    @After
    fun tearDown() {
        // Clearing the property keeps a later test from resolving the host to this closed server.
        System.clearProperty(EnvironmentHost.PROPERTY)
        server.close()
    }

    @Test
    fun theCodeSignsTheUserInOnceAndOnlyOnce() = runBlocking {
        // Signs in with a password grant, then asks for the pairing code with that access token.
        val code = codeShownOnThePhone(server.baseUrl)
        assertEquals(8, code.length)

        assertEquals(Outcome.Success(true), repository.loginWithCode(code))
        assertFalse(repository.loginInProgress)
        assertEquals("alex@example.com", ssoAccountManager.findAccount(withToken = false)?.name)
        assertTrue(ssoAccountManager.getAccessToken()!!.startsWith("at-"))
        // A successful exchange reports exactly one status: SIGNED_IN with 15.
        assertEquals(listOf(UserStatus.SIGNED_IN to 15L), statuses)

        // A code is good for one exchange: the second one is refused with the sign-in's error.
        val again = repository.loginWithCode(code)
        // Both casts throw if the second call does not fail with an HTTP error, which fails the
        // test.
        val failure = (again as Outcome.Error).failure as Failure.HttpError
        assertEquals(400, failure.code)
        // The refused exchange reports no further status.
        assertEquals(1, statuses.size)
    }

    /**
     * Polls up to 500 rounds. Each round idles the main looper, checks done, then sleeps 10 ms, so
     * waiting is capped at about 5 s plus the idle time. The sleep gives IO-dispatcher work time
     * to finish between idles.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        fail("the login did not end in time")
    }

    @Test
    fun theLoginScreenSignsInWithTheCodeTypedOnItsKeypad() {
        val viewModel = LoginViewModelTv(repository)
        // Without a digit nothing is sent.
        viewModel.onLoginClick()
        assertEquals(null, viewModel.viewState.value)

        val code = codeShownOnThePhone(server.baseUrl)
        // For the 8-character code, this types the first seven digits.
        code.dropLast(1).forEach { viewModel.pressDigit(it.toString()) }
        // A wrong last digit is erased, and a ninth digit finds no slot.
        viewModel.pressDigit("x")
        viewModel.pressDigit(null)
        viewModel.pressDigit(code.last().toString())
        viewModel.pressDigit("9")
        // The stray "9" is dropped, leaving exactly the eight code digits, each as a string.
        assertEquals(code.map { it.toString() }, viewModel.codeDigitsLive.value)

        viewModel.onLoginClick()
        // viewState goes from null through LoadingState, so waiting for a non-null, non-loading
        // value catches the final state.
        waitFor { viewModel.viewState.value != null && viewModel.viewState.value !is LoadingState }
        assertEquals(ContentState, viewModel.viewState.value)
        assertEquals(code, viewModel.loginCode.value)

        // The code was used up: trying again ends in the sign-in's refusal, not a network error.
        viewModel.retry()
        waitFor { viewModel.viewState.value is ErrorState }
        assertTrue((viewModel.viewState.value as ErrorState).failure is Failure.HttpError)
        // False here separates an HTTP refusal from a network failure.
        assertEquals(false, viewModel.networkErrorLiveData.value)
    }
}

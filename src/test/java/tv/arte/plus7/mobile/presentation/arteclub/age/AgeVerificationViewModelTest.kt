package tv.arte.plus7.mobile.presentation.arteclub.age

import android.app.Application
import app.favourite.Failure
import app.favourite.Success
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.advanceTimeBy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.arte.plus7.core.common.servertime.ServerTimeProvider
import tv.arte.plus7.mobile.presentation.arteclub.ClubAccountTestBase

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AgeVerificationViewModelTest : ClubAccountTestBase() {

    private val serverTime = ServerTimeProvider()

    private fun viewModel() = AgeVerificationViewModel(
        account.dispatcherProvider, account.component.preferenceFactoryProvider.get(), account.repository,
        serverTime, account.authManager
    )

    @Test
    fun theSessionComesFromTheAccountApiAndTheVendor() = scope.run {
        val viewModel = viewModel()
        viewModel.loadYotiSession()
        account.settle(this)

        val session = (viewModel.uiState.value as Success<*>).data as AgeVerificationSessionData
        // The expected token is the session id with "t-" in front. The request log must hold
        // exactly these two calls, in this order: the account API creates the session, then the
        // vendor's doc-scan is fetched for that same id.
        assertEquals("t-${session.sessionId}", session.token)
        assertEquals(listOf("/api/sso/v3/yoti-create-session", "/api/v1/sessions/${session.sessionId}/doc-scan"), account.requests)
    }

    @Test
    fun anUnfinishedCheckIsPolledEvery15SecondsForOneMinuteThenFails() = scope.run {
        val viewModel = viewModel()
        viewModel.loadYotiSession()
        account.settle(this)
        viewModel.scheduleResultJob()
        account.settle(this)
        // Counts every logged request whose path contains "/yoti-results/", so each poll is
        // counted whatever session id it carries.
        fun polls() = account.requests.count { "/yoti-results/" in it }
        assertEquals(1, polls())

        // Three 15,000 ms steps bring the total to 45 s and add one poll each: 1 + 3 = 4. The job
        // is still running at that point.
        repeat(3) {
            serverTime.timeOffset += 15_000
            advanceTimeBy(15_000)
            account.settle(this)
        }
        assertEquals(4, polls())
        assertTrue(viewModel.resultJob!!.isActive)

        // This fourth step reaches 60 s. No fifth poll is made; instead the state becomes Failure
        // and the session id is cleared.
        serverTime.timeOffset += 15_000
        advanceTimeBy(15_000)
        account.settle(this)
        assertEquals(4, polls())
        assertTrue(viewModel.uiState.value is Failure)
        assertNull(viewModel.yotiSessionId)

        // without a session nothing is polled again
        viewModel.scheduleResultJob()
        advanceTimeBy(60_000)
        account.settle(this)
        assertEquals(4, polls())
    }
}

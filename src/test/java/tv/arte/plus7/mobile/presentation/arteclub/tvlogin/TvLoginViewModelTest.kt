/*
 * Tests when TvLoginViewModel renews its sign-in code, using ClubAccountTestBase's scope and
 * account fixture and a ServerTimeProvider whose offset the test sets. Building the view model and
 * settling fetches the first code. handleExpiration then receives an expiry string in the UTC
 * format made by emacDate. Virtual time is advanced, and the test counts the fixture's requests
 * ending in "/code" to see whether a renewal happened.
 */
package tv.arte.plus7.mobile.presentation.arteclub.tvlogin

import android.app.Application
import app.favourite.Success
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.advanceTimeBy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.arte.plus7.core.common.servertime.ServerTimeProvider
import tv.arte.plus7.core.model.sso.SSOCode
import tv.arte.plus7.mobile.presentation.arteclub.ClubAccountTestBase

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TvLoginViewModelTest : ClubAccountTestBase() {

    /**
     * Each test gets its own provider, and changing its timeOffset shifts currentMillis.
     */
    private val serverTime = ServerTimeProvider()

    /**
     * This throws a ClassCastException unless the state is a Success holding an SSOCode.
     */
    private fun TvLoginViewModel.code() = ((uiState.value as Success<*>).data as SSOCode).code

    /**
     * Millis are formatted as a UTC time to whole seconds, so 0 gives "1970-01-01T00:00:00Z" and
     * any milliseconds are dropped.
     */
    private fun emacDate(millis: Long) =
        DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC).format(Instant.ofEpochMilli(millis))

    @Test
    fun codeIsRenewedWhenItExpiresByServerTime() = scope.run {
        // the server's clock runs an hour ahead of the device's
        serverTime.timeOffset += 3_600_000
        // Construction starts the first code request, which the counts below include as 1.
        val viewModel = TvLoginViewModel(account.repository, serverTime)
        account.settle(this)
        val first = viewModel.code()
        assertEquals(8, first!!.length)

        // The expiry is the server time rounded down to whole seconds, plus 300 s. For example,
        // 1_234_567 becomes 1_534_000. Because of the rounding, the expiry is at most 300 s away,
        // so 290 s stays before it and 300 s reaches it. Counted from device time, the hour offset
        // would put the expiry an hour further out.
        val expiry = serverTime.currentMillis() / 1000 * 1000 + 300_000
        viewModel.handleExpiration(emacDate(expiry), false)
        advanceTimeBy(290_000)
        account.settle(this)
        assertEquals(first, viewModel.code())
        assertEquals(1, account.requests.count { it.endsWith("/code") })

        // The total of 300 s reaches the expiry, so a second request is made and a new code
        // replaces the first.
        advanceTimeBy(10_000)
        account.settle(this)
        assertEquals(2, account.requests.count { it.endsWith("/code") })
        assertNotEquals(first, viewModel.code())
    }

    @Test
    fun anExpiredCodeIsRenewedAtOnceOnlyWhenAsked() = scope.run {
        val viewModel = TvLoginViewModel(account.repository, serverTime)
        account.settle(this)
        // This expiry lies one minute in the past.
        val past = emacDate(serverTime.currentMillis() - 60_000)

        // With the flag false, the past expiry triggers no renewal even after an hour of virtual
        // time.
        viewModel.handleExpiration(past, false)
        advanceTimeBy(3_600_000)
        account.settle(this)
        assertEquals(1, account.requests.count { it.endsWith("/code") })

        // With the flag true, the same past expiry renews the code at once, without any time being
        // advanced.
        viewModel.handleExpiration(past, true)
        account.settle(this)
        assertEquals(2, account.requests.count { it.endsWith("/code") })
    }
}

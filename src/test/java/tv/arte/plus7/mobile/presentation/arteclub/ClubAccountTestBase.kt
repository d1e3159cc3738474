package tv.arte.plus7.mobile.presentation.arteclub

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment

/**
 * Set-up of the club tests over the signed-in account stand-in: a fresh test dispatcher (also the
 * main one) and [ClubAccountFixture] per test. The subclass's own `@Before` runs after this one and
 * its own `@After` before [closeAccount].
 */
@OptIn(ExperimentalCoroutinesApi::class)
abstract class ClubAccountTestBase {

    protected val dispatcher = StandardTestDispatcher()
    protected val scope = TestScope(dispatcher)
    protected lateinit var account: ClubAccountFixture

    @Before
    fun openAccount() {
        Dispatchers.setMain(dispatcher)
        account = ClubAccountFixture(RuntimeEnvironment.getApplication(), dispatcher)
    }

    @After
    fun closeAccount() {
        account.close()
        Dispatchers.resetMain()
    }
}

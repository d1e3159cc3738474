package tv.arte.plus7.core.data.repository.myarte

import android.app.Application
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.mobile.presentation.arteclub.ClubAccountFixture

/** The next episode of a series, as the account API names it for the signed-in user. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NextEpisodeTest {

    private val account = ClubAccountFixture(RuntimeEnvironment.getApplication(), Dispatchers.IO)

    @After
    fun tearDown() = account.close()

    @Test
    fun theSeriesNextEpisodeComesFromTheAccount() = runBlocking {
        // The user reads the app in German.
        account.component.preferenceFactoryProvider.get().artePreferences.putString("lan.SELECTED_LANGUAGE", "de")

        val result = account.repository.getNextEpisode("RC-000002")

        assertEquals(listOf("100006-000-A"), (result as Result2.Success).data.map { it.programId })
    }
}

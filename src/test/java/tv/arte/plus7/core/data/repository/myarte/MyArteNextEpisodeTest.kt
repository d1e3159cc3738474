package tv.arte.plus7.core.data.repository.myarte

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.arte.plus7.core.data.repository.serversidetracking.PlayableTestApplication
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.mobile.presentation.arteclub.ClubAccountFixture

/** The episode a collection page offers next, as the account API of the signed-in user gives it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PlayableTestApplication::class)
class MyArteNextEpisodeTest {

    private val account = ClubAccountFixture(RuntimeEnvironment.getApplication(), Dispatchers.IO).also {
        it.component.preferenceFactoryProvider.get().artePreferences.putString("lan.SELECTED_LANGUAGE", "de")
    }

    @After
    fun close() = account.close()

    @Test
    fun nextEpisodeOfAnUnwatchedCollectionIsItsFirstEpisode() = runBlocking {
        val result = account.repository.getNextEpisode("RC-000001")

        assertEquals(listOf("100001-000-A"), (result as Result2.Success).data.map { it.programId })
        assertTrue(account.requests.single().endsWith("/nextEpisode/de/RC-000001"))
    }

    @Test
    fun collectionWithoutEpisodesGivesAnEmptyList() = runBlocking {
        val result = account.repository.getNextEpisode("RC-999999")

        assertEquals(emptyList<Any>(), (result as Result2.Success).data)
    }
}

package tv.arte.plus7.mobile.presentation.preferences.videodebug

import android.app.Application
import android.content.Context
import app.settings2.BuildConfigValues
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.arte.plus7.core.common.coroutine.CoroutineDispatchers
import tv.arte.plus7.core.common.servertime.ServerTimeProvider
import tv.arte.plus7.core.preferences.PreferenceFactory

/** The stream-test debug screen: override switch, URL override and the shipped test URL list. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoDebugViewModelTest {

    @Before
    fun mainDispatcher() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun resetMainDispatcher() = Dispatchers.resetMain()

    private val context: Context = RuntimeEnvironment.getApplication()
    private val factory = PreferenceFactory(
        context.getSharedPreferences("video-debug-test", Context.MODE_PRIVATE), context, ServerTimeProvider(), BuildConfigValues(context),
    )

    private fun viewModel() = VideoDebugViewModel(factory, ParseJsonStringListUseCase(context, CoroutineDispatchers()))

    @Test
    fun savedUrlBecomesTheOverrideAndTheNextScreensStartValue() = runBlocking {
        val first = viewModel()
        assertEquals("https://www.media.example/", first.currentUrlState.value)
        first.saveUrl("https://localhost/test/video_2.mp4")
        assertEquals("https://localhost/test/video_2.mp4", first.overrideUrlFlow.first())
        assertEquals("https://localhost/test/video_2.mp4", viewModel().currentUrlState.value)
    }

    @Test
    fun overrideSwitchIsStoredWhereThePlayerReadsIt() = runBlocking {
        val model = viewModel()
        model.setOverrideActive(true)
        assertTrue(model.overrideActiveFlow.first())
        assertTrue(factory.debugPreferences.store.getBoolean("debug.KEY_VIDEO_URL_OVERRIDE_ACTIVE", false))
    }

    @Test
    fun testUrlsAreReadFromTheShippedAsset() {
        val model = viewModel()
        val deadline = System.currentTimeMillis() + 15_000
        while (model.urlListState.value.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
        }
        assertEquals(listOf("https://localhost/test/video_1.m3u8", "https://localhost/test/video_2.mp4"), model.urlListState.value)
    }
}

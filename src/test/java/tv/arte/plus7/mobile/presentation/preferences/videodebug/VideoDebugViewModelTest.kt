package tv.arte.plus7.mobile.presentation.preferences.videodebug

import android.app.Application
import android.content.Context
import app.settings2.BuildConfigValues
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.common.servertime.ServerTimeProvider
import tv.arte.plus7.core.preferences.PreferenceFactory

/** The stream-test debug screen: override switch, URL override and the shipped test URL list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoDebugViewModelTest {

    /**
     * The view model reads the asset at once on the test's thread (the main one, where its scope
     * runs), so nothing of it outlives the test. Read on an IO thread, it came back through
     * Dispatchers.Main from that thread at any time, also while a test set or reset Dispatchers.Main,
     * which then failed as "used concurrently with setting it".
     */
    private val dispatchers = object : DispatcherProvider {
        override fun getMainDispatcher(): MainCoroutineDispatcher = Dispatchers.Main
        override fun getIoDispatcher(): CoroutineDispatcher = Dispatchers.Unconfined
        override fun getDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Unconfined
    }

    private val context: Context = RuntimeEnvironment.getApplication()
    private val factory = PreferenceFactory(
        context.getSharedPreferences("video-debug-test", Context.MODE_PRIVATE), context, ServerTimeProvider(), BuildConfigValues(context),
    )

    private fun viewModel() = VideoDebugViewModel(factory, ParseJsonStringListUseCase(context, dispatchers))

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
        assertEquals(listOf("https://localhost/test/video_1.m3u8", "https://localhost/test/video_2.mp4"), model.urlListState.value)
    }
}

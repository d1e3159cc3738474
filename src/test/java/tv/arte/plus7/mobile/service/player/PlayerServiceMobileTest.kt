/*
 * Starts PlayerServiceMobile through Robolectric with its injected fields set by hand. It then
 * calls onGetSession and PlayerSessionCallback directly, using a test-only controller info. The
 * tests check that the session wraps the service's player and is handed out again on later calls.
 * They also check that pause and resume custom commands succeed, and that an unrecognised command
 * is reported as not supported.
 */
package tv.arte.plus7.mobile.service.player

import android.app.Application
import android.os.Bundle
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import app.di.ApplicationComponent2
import dagger.hilt.android.internal.modules.ApplicationContextModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config

/** The phone's playback service: one ExoPlayer behind a media session, and its custom commands. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayerServiceMobileTest {

    private val application: Application = RuntimeEnvironment.getApplication()
    private val component = ApplicationComponent2(ApplicationContextModule(application))
    /**
     * A controller info built for tests, so no real controller has to connect.
     */
    private val controllerInfo =
        MediaSession.ControllerInfo.createTestOnlyControllerInfo("tv.arte.plus7", 0, 0, 0, 0, false, Bundle.EMPTY)
    /**
     * Kept so stop() can destroy the service; it stays null if a test fails before startService.
     */
    private var service: ServiceController<PlayerServiceMobile>? = null

    private fun startService(): PlayerServiceMobile {
        val controller = Robolectric.buildService(PlayerServiceMobile::class.java)
        // The fields are set on the instance before create(), so they are present when onCreate
        // runs.
        controller.get().apply {
            // the fields the service injector sets
            injected = true
            mediaDataSourceFactory = DefaultDataSource.Factory(application)
            preferenceFactory = component.preferenceFactoryProvider.get()
            flavor = component.flavorProvider.get()
        }
        service = controller
        return controller.create().get()
    }

    @After
    fun stop() {
        // Destroys the service after each test, so the next test starts with a fresh one.
        service?.destroy()
    }

    @Test
    fun theServiceOffersOneSessionOverItsPlayer() {
        val service = startService()
        val session = service.onGetSession(controllerInfo)!!
        assertSame(service.player, session.player)
        // A second call returns the same session rather than creating another.
        assertSame(session, service.onGetSession(controllerInfo))
    }

    @Test
    fun pauseAndResumeFromTheScreenAreAnsweredAtOnce() {
        val service = startService()
        val session = service.onGetSession(controllerInfo)!!
        // The callback is built around the service and called directly, with no controller
        // connection.
        val callback = PlayerSessionCallback(service)
        for (command in listOf(PlayerServiceMobile.CustomCommand.ON_PAUSE, PlayerServiceMobile.CustomCommand.ON_RESUME)) {
            val result = callback.onCustomCommand(session, controllerInfo, SessionCommand(command.action, Bundle.EMPTY), Bundle.EMPTY)
            assertEquals(SessionResult.RESULT_SUCCESS, result.get().resultCode)
        }
    }

    @Test
    fun anUnknownCommandIsLeftToTheSession() {
        val service = startService()
        val session = service.onGetSession(controllerInfo)!!
        val result = PlayerSessionCallback(service)
            .onCustomCommand(session, controllerInfo, SessionCommand("SKIP_INTRO", Bundle.EMPTY), Bundle.EMPTY)
        // A command name outside CustomCommand gets RESULT_ERROR_NOT_SUPPORTED.
        assertEquals(SessionResult.RESULT_ERROR_NOT_SUPPORTED, result.get().resultCode)
    }
}

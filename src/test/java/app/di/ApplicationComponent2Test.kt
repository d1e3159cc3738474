/*
 * Builds the application component over a Robolectric application and checks what it hands out.
 * Singletons come back as the same instance, and DAOs write into the database file named by the
 * component. The player data source sends its request to the host read from a system property and
 * turns a 504 reply into a network connection failure. JUnit creates a new test instance per test,
 * so each test gets its own component.
 */
package app.di

import android.app.Application
import app.db.query.LastViewed
import dagger.hilt.android.internal.modules.ApplicationContextModule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import tv.arte.plus7.core.model.environmenttypes.EnvironmentHost
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result2
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApplicationComponent2Test {

    private val application: Application = RuntimeEnvironment.getApplication()
    private val component = ApplicationComponent2(ApplicationContextModule(application))

    @After
    fun close() {
        // Closes the database the test opened, so no open connection outlives the test.
        component.arteDatabaseProvider.get().close()
    }

    @Test
    fun singletonsAreBuiltOnceAndDaosShareTheDatabaseFile() = runBlocking {
        assertSame(component.preferenceFactoryProvider.get(), component.preferenceFactoryProvider.get())
        // Two different providers return one object, so the build config values are bound once and
        // exposed under both providers.
        assertSame(component.buildConfigProvider.get(), component.buildConfigValuesProvider.get())

        component.lastViewedDaoProvider.get().insert(LastViewed("P1", 1, 42, 1000L))
        assertEquals(42, component.lastViewedDaoProvider.get().getSeconds("P1", 1))
        // Confirms the row went to a real file under the component's database name.
        assertTrue(application.getDatabasePath(ApplicationComponent2.DATABASE_NAME).exists())
    }

    @Test
    fun playerRequestsGoToTheConfiguredHostAndAGatewayTimeoutCountsAsOffline() = runBlocking {
        val server = MockWebServer()
        server.enqueue(MockResponse().setResponseCode(504))
        server.start()
        // The data source takes its host from this property, so it is set before the data source
        // is created; finally clears it so later tests see no leftover host.
        System.setProperty(EnvironmentHost.PROPERTY, server.url("/").toString())
        try {
            val result = component.createPlayerRemoteDataSource().getVideoConfig("de", "100-000-A", false)

            // The request path carries the language, then the program id, under the v2 player
            // config route.
            assertEquals("/api/player/v2/config/de/100-000-A", server.takeRequest().path)
            assertTrue((result as Result2.Error).failure is Failure.NetworkConnection)
        } finally {
            System.clearProperty(EnvironmentHost.PROPERTY)
            server.shutdown()
        }
    }
}

package app.di

import android.app.Application
import app.db.query.LastViewed
import dagger.hilt.android.internal.modules.ApplicationContextModule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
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
        component.databaseProvider.get().close()
    }

    @Test
    fun singletonsAreBuiltOnceAndDaosShareTheDatabaseFile() = runBlocking {
        assertSame(component.preferenceFactoryProvider.get(), component.preferenceFactoryProvider.get())
        assertSame(component.buildConfigProvider.get(), component.buildConfigValuesProvider.get())

        component.lastViewedDaoProvider.get().insert(LastViewed("P1", 1, 42, 1000L))
        assertEquals(42, component.lastViewedDaoProvider.get().getSeconds("P1", 1))
        assertTrue(application.getDatabasePath(ApplicationComponent2.DATABASE_NAME).exists())
    }
}

package tv.arte.plus7.leanback

import android.content.Context
import android.preference.PreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The TV app's Application, as the TV manifest names it, started by Robolectric.
 */
@RunWith(RobolectricTestRunner::class)
class ArteTvApplicationTest {

    @Test
    fun startInjectsThroughItsComponentAndRecordsTheInstalledVersion() {
        val app = RuntimeEnvironment.getApplication() as ArteTvApplication

        // The component injected the shared preferences and the TV app's own Watch Next helper.
        assertSame(app, app.watchNextUtils.context)
        assertSame(app.preferenceFactory, app.watchNextUtils.preferenceFactory)

        val versionName = app.buildConfigValuesInjection.versionName
        val stored = app.preferenceFactory.trackingPreferences.preferences.sharedPreferences
        assertEquals(versionName, stored.getString("update.LAST_KNOWN_APP_VERSION", null))
        val defaults = PreferenceManager.getDefaultSharedPreferences(app)
        assertEquals(versionName, defaults.getString("happiness_version_name", null))
        assertTrue(defaults.contains("happiness_time_now"))
    }

    @Test
    fun aStartWithTheSameVersionKeepsTheHappinessState() {
        val app = RuntimeEnvironment.getApplication() as ArteTvApplication
        val defaults = PreferenceManager.getDefaultSharedPreferences(app)
        defaults.edit().putBoolean("happy_films", true).apply()

        // A second start of the same version is no version change.
        app.onCreate()

        assertTrue(defaults.getBoolean("happy_films", false))
        assertFalse(
            app.getSharedPreferences("Arte", Context.MODE_PRIVATE)
                .getString("update.LAST_KNOWN_APP_VERSION", "foo") == "foo"
        )
    }
}

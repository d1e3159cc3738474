package tv.arte.plus7.leanback.presentation.settings

import android.content.Intent
import android.os.Looper
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.Rule
import org.junit.runner.RunWith
import tv.arte.plus7.leanback.presentation.TvActivities
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tv.arte.plus7.leanback.ArteTvApplication

/**
 * The TV settings screen as the TV app opens it (My ARTE's "manage subscriptions" entry): it
 * shows in the language stored in the app's preferences, keeps the section it was opened for, and
 * BACK closes it.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTvTest {

    private val app = RuntimeEnvironment.getApplication() as ArteTvApplication
    private val defaultLocale = Locale.getDefault()

    @get:Rule
    val activities = TvActivities()

    @After
    fun restoreLocale() {
        Locale.setDefault(defaultLocale)
    }

    @Test
    fun theStoredLanguageIsAppliedToTheScreenWhichOpensOnItsSectionAndClosesOnBack() {
        Locale.setDefault(Locale.GERMANY)
        app.preferenceFactory.artePreferences.putString("lan.SELECTED_LANGUAGE", "fr")

        val intent = Intent(app, SettingsActivityTv::class.java)
            .putExtra("ARTE_SETTINGS_TYPE_EXTRA", SettingsType.MANAGE_SUBSCRIPTION)
        val activity = Robolectric.buildActivity(SettingsActivityTv::class.java, intent).setup().get()

        assertEquals("fr", activity.resources.configuration.locales[0].language)
        assertEquals(SettingsType.MANAGE_SUBSCRIPTION, activity.settingsType)

        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}

/*
 * Opens SettingsActivityTv with a bare intent against a LocalServer that EnvironmentHost.PROPERTY
 * points to. The test then finds its fragments in the support fragment manager. One test feeds a
 * geolocation to the video blocker taken from the app's component and waits for the main page's
 * summary to change. The other opens the language page, picks French and checks both the app
 * locales and the stored language before BACK. tearDown clears the property, closes the server and
 * restores the default locale.
 */
package tv.arte.plus7.leanback.presentation.settings

import android.content.Intent
import android.os.Looper
import androidx.core.app.LocaleManagerCompat
import androidx.preference.Preference
import app.geolocation.model.Geolocation
import injection.TvComponent
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.Rule
import org.junit.runner.RunWith
import tv.arte.plus7.leanback.presentation.TvActivities
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.LocalServer
import tv.arte.plus7.core.model.environmenttypes.EnvironmentHost
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.leanback.ArteTvApplication
import tv.arte.plus7.leanback.presentation.waitFor

/**
 * The pages of the TV settings screen: the main page shows the video blocker's state, its language
 * entry opens the language list in its place, and a picked language becomes the app's language.
 */
@RunWith(RobolectricTestRunner::class)
class TvSettingsPagesTest {

    private val app = RuntimeEnvironment.getApplication() as ArteTvApplication
    private lateinit var server: LocalServer
    /**
     * This is captured when JUnit builds the test instance, before any test body runs. tearDown
     * puts it back so the next test starts from the same default.
     */
    private val defaultLocale = Locale.getDefault()

    @get:Rule
    val activities = TvActivities()

    @Before
    fun setUp() {
        server = LocalServer.start()
        System.setProperty(EnvironmentHost.PROPERTY, server.baseUrl)
    }

    @After
    fun tearDown() {
        System.clearProperty(EnvironmentHost.PROPERTY)
        server.close()
        Locale.setDefault(defaultLocale)
    }

    /**
     * The intent carries no extras. setup() takes the activity through create, start and resume
     * before returning.
     */
    private fun start(): SettingsActivityTv =
        Robolectric.buildActivity(SettingsActivityTv::class.java, Intent(app, SettingsActivityTv::class.java)).setup().get()

    @Test
    fun theMainPageShowsTheVideoBlockerState() {
        val activity = start()
        // single() throws unless exactly one main page fragment is attached.
        val main = activity.supportFragmentManager.fragments.filterIsInstance<MainPreferencesFragmentTv>().single()
        val entry = main.findPreference<Preference>(MainPreferencesFragmentTv.KEY_VIDEO_BLOCKER)!!
        waitFor("the placeholder") { entry.summary == "--" }

        val videoBlocker = (app.component() as TvComponent).parentComponent.exposeVideoBlocker()
        // Country "FR" with zones DE_FR and ALL is expected to be shown as "FR (DE_FR, ALL)": the
        // country, then its zones joined by ", " in parentheses.
        videoBlocker.applyGeolocation(Geolocation("FR", listOf("DE_FR", "ALL")))

        waitFor("the state's label") { entry.summary == "FR (DE_FR, ALL)" }
    }

    @Test
    fun thePickedLanguageBecomesTheAppLanguageAndBackReturnsToTheMainPage() {
        val activity = start()
        val main = activity.supportFragmentManager.fragments.filterIsInstance<MainPreferencesFragmentTv>().single()
        // This calls the click handler directly rather than through the list view. The page swap
        // then happens in a fragment transaction, hence the wait below.
        main.onPreferenceTreeClick(main.findPreference<Preference>("language")!!)
        waitFor("the language page") {
            activity.supportFragmentManager.fragments.any { it is LanguageSelectionPrefFragment && it.isResumed }
        }
        val languages = activity.supportFragmentManager.fragments.filterIsInstance<LanguageSelectionPrefFragment>().single()
        // The language page lists six entries.
        assertEquals(6, languages.preferenceScreen.preferenceCount)

        languages.findPreference<Preference>(app.getString(tv.arte.plus7.R.string.prefs_fr_key))!!.performClick()
        // Runs the main-looper work the click posted before the locale is checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("fr", LocaleManagerCompat.getApplicationLocales(app)[0]?.language)
        // The pick must reach both the app's locale list and the app's own language preference.
        assertEquals(RequestParamValues.Lang.FRENCH, app.preferenceFactory.languagePreferences.getLanguage())

        activity.onBackPressedDispatcher.onBackPressed()
        // Popping back to the main page is asynchronous, so this waits until it resumes.
        waitFor("the main page again") {
            activity.supportFragmentManager.fragments.any { it is MainPreferencesFragmentTv && it.isResumed }
        }
        assertTrue(activity.supportFragmentManager.fragments.none { it is LanguageSelectionPrefFragment })
    }
}
